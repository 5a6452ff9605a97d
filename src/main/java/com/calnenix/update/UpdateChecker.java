/*
 * Checks a server for a newer app version and leads the user through the update. check builds the
 * request URL and starts a VersionCheckThread; a successful Result comes back on the main looper
 * to showUpdateDialog. The dialog's install button calls startDownload, which may first warn about
 * mobile data and then starts DownloadService with the APK URL and version code. The public flags
 * should be set before check, because they are read later when the dialog and download run.
 */
package com.calnenix.update;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calnenix.update.model.Result;

public class UpdateChecker {

    private final FragmentActivity activity;
    /**
     * Maps snake_case JSON keys to camelCase fields, so has_update fills hasUpdate and version_log
     * fills versionLog.
     */
    public static final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();
    /**
     * Main-looper handler that VersionCheckThread uses to pass the parsed Result back to the UI
     * thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public boolean wifiOnly = false;
    public boolean showLatestToast = false;
    public boolean openWhenDone = false; // downloaded then open immediately.

    private UpdateChecker(FragmentActivity activity){
        this.activity = activity;
    }

    public static UpdateChecker create(FragmentActivity activity) {
        return new UpdateChecker(activity);
    }

    public UpdateChecker setShowLatestToast(boolean show) {
        this.showLatestToast = show;
        return this;
    }

    /**
     * The host and the query values are joined without URL encoding, so a version name containing
     * spaces or "&" goes into the query exactly as it is.
     */
    public void check(String host) {
        if (wifiOnly && !AppUtils.isWifi(activity)) { // wifi only.
            return;
        }

        String url = host + "/AppVersionApi/latestVersion?platform=0";
        url += "&" + "package" + "=" + activity.getPackageName();
        url += "&" + "version_code" + "=" + AppUtils.getVersionCode(activity);
        url += "&" + "version_name" + "=" + AppUtils.getVersionName(activity);
        new VersionCheckThread(this, url).start();
    }

    /**
     * Returns silently on a null Result, a nonzero code or missing data. A hasUpdate of 0 means
     * the app is up to date, and only then can the toast appear. Otherwise the dialog cannot be
     * dismissed with back and gets a cancel button only when forceUpdate is 0.
     */
    void showUpdateDialog(@Nullable Result result) {
        if (result == null || result.code != 0) {
            // 获取出错
            return;
        }

        Resources res = activity.getResources();

        if (result.data == null) {
            return;
        }

        if (result.data.hasUpdate == 0) {
            if (showLatestToast) {
                Toast.makeText(activity, res.getString(R.string.latest_toast), Toast.LENGTH_SHORT).show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(res.getString(R.string.update))
                    .setMessage(result.data.versionLog)
                    .setPositiveButton(res.getString(R.string.download_install), new InstallClickListener(this, result))
                    .setCancelable(false);
            if (result.data.forceUpdate == 0) {
                // 可取消
                builder.setNegativeButton(res.getString(R.string.cancel), null);
            }
            builder.show();
        }

    }

    /**
     * With checkMobileData true and no Wi-Fi, this shows a warning whose OK button calls back here
     * with false. Otherwise it starts DownloadService with a new Data whose pendingIntent is left
     * null.
     */
    final void startDownload(Result result, boolean checkMobileData) {
        if (checkMobileData && !AppUtils.isWifi(activity)) {
            // 给用户提示.
            Resources res = activity.getResources();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(res.getString(R.string.alert))
                    .setMessage(res.getString(R.string.wifi_alert))
                    .setCancelable(false)
                    .setPositiveButton(res.getString(R.string.ok), new MobileDataConfirmListener(this, result));
            if (result.data.forceUpdate == 0) {
                // 可取消
                builder.setNegativeButton(res.getString(R.string.cancel), null);
            }
            builder.show();
        } else {
            // 启动下载服务
            Intent intent = new Intent(activity, DownloadService.class);
            DownloadService.Data data = new DownloadService.Data();
            data.appName = AppUtils.getAppName(activity);
            data.versionCode = result.data.versionCode;
            data.openWhenDone = openWhenDone;
            data.apkUrl = result.data.apkUrl;
            intent.putExtra("KEY_DATA", data);  // Parcelable
            activity.startService(intent); // notify download progress
        }
    }

    /**
     * The entry point for the install button, which always asks for the mobile-data check.
     */
    final void checkAndDownload(Result result) {
        startDownload(result, true);
    }
}
