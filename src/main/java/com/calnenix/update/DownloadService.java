/*
 * Downloads an update APK on the IntentService worker thread while a task on the main looper shows
 * its progress in a notification. onStartCommand resets state to READY, creates the notifier and
 * starts the NotificationUpdater loop before the base class queues the intent. onHandleIntent then
 * reads the "KEY_DATA" extra. It either reuses an APK already saved for that version code or
 * streams the URL into a temp file that is renamed into place. The fields state, progress and data
 * are written by the worker thread and read by the updater on the main thread.
 */
package com.calnenix.update;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnenix.update.util.NotificationHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class DownloadService extends IntentService {

    /**
     * Static and bound to the main looper, so NotificationUpdater can post and repost itself here
     * and every notification update runs on the UI thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper()); // 主线程

    //下载状态
    public enum State { READY, DOWNLOADING, FINISH, ERROR }
    /**
     * The initial DOWNLOADING is overwritten with READY in onStartCommand before any intent
     * reaches onHandleIntent.
     */
    State state = State.DOWNLOADING;
    /**
     * A percentage from 0 to 100; download holds it at 99 or below until the temp file has been
     * renamed to the APK name.
     */
    int progress = 0;
    Data data = new Data();
    /**
     * Parameters for one download, sent in the "KEY_DATA" intent extra; writeToParcel and the
     * Parcel constructor must handle the fields in the same order, or the reads will go to the
     * wrong fields.
     */
    public static class Data implements Parcelable {
        public String appName = "";
        public int versionCode;
        public boolean openWhenDone;
        public String apkUrl;
        public PendingIntent pendingIntent;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appName);
            dest.writeInt(versionCode);
            // The boolean is stored as an int; the reading side treats only 1 as true.
            dest.writeInt(openWhenDone ? 1 : 0);
            dest.writeString(apkUrl);
            dest.writeParcelable(pendingIntent, flags);
        }

        public Data() {
        }

        protected Data(Parcel in) {
            appName = in.readString();
            versionCode = in.readInt();
            openWhenDone = in.readInt() == 1;
            apkUrl = in.readString();
            pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        }

        public static final Parcelable.Creator<Data> CREATOR = new DataCreator();
    }
    NotificationHelper notifier;
    private final Runnable updateTask = new NotificationUpdater(this);

    public DownloadService() {
        super(DownloadService.class.getName());
    }

    /**
     * Writes the response into update.tmp in 2048-byte chunks and updates progress after each
     * chunk, then renames the file to the versioned APK name. Any exception sets ERROR and
     * returns, and the finally block releases the connection and both streams.
     */
    private void download(String apkUrl) {
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        HttpURLConnection conn = null;
        try {
            state = State.DOWNLOADING;
            conn = (HttpURLConnection)new URL(apkUrl).openConnection();

            // If there is no Content-Length header, total stays 0. Then size/total is Infinity,
            // the cast gives Integer.MAX_VALUE and progress goes straight to 99. With a length of
            // 10000, 2048 bytes read gives 2048/10000*100 = 20.48, which becomes 20.
            String contentLength = "0";
            Map<String, List<String>> hf = conn.getHeaderFields();
            List<String> cl = hf.get("Content-Length");
            if (cl != null && !hf.isEmpty()) {
                contentLength = cl.get(0);
            }

            int size = 0;
            int length;
            byte[] bytes = new byte[2048];
            int total = 0;
            // A header that is not a number only prints a stack trace and leaves total at 0, so
            // the download still goes ahead without a real percentage.
            try {
                total = Integer.parseInt(contentLength);
            } catch (Exception e) {
                e.printStackTrace();
            }
            is = new BufferedInputStream(conn.getInputStream(), 2048);
            File tempFile = getTempFile();
            // Removes a temp file left over from an earlier run before writing a new one.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            os = new BufferedOutputStream(new FileOutputStream(tempFile));
            // read returns -1 at the end of the stream, which ends the loop; a read of 0 bytes
            // also ends it.
            while ((length = is.read(bytes)) > 0) {
                os.write(bytes, 0, length);
                size += length;
                // calc progress
                progress = Math.min((int)((double)size/total*100), 99);
            }
            // The output is closed before the rename so its buffered bytes are on disk; the
            // closeQuietly in finally then closes the same stream a second time.
            os.close();
            // Only a successful rename sets progress to 100 and state to FINISH.
            if (tempFile.renameTo(getApkFile())){
                progress = 100;
                state = State.FINISH;
            }
            stopSelf();
        } catch (Exception e) {
            state = State.ERROR;
            e.printStackTrace();
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * Returns null after a toast if external storage is not mounted. Otherwise it returns the
     * app's external cache directory, or the public Downloads directory when that cache directory
     * is null.
     */
    @Nullable
    private File getDownloadDir() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, getResources().getString(R.string.no_sdcard), Toast.LENGTH_SHORT).show();
            return null;
        }
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        return dir;
    }

    /**
     * When getDownloadDir returns null, new File(null, name) behaves like new File(name), so the
     * path becomes the relative name "update.tmp".
     */
    private File getTempFile() {
        File downloadDir = getDownloadDir();
        if (downloadDir != null && !downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return new File(downloadDir, "update.tmp");
    }

    /**
     * The version code is part of the file name, so versionCode 42 gives update_42.apk;
     * NotificationUpdater also calls this to build the install intent.
     */
    final File getApkFile() {
        File downloadDir = getDownloadDir();
        if (downloadDir != null && !downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return new File(downloadDir, "update_" + data.versionCode + ".apk");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Work starts only from READY, the value onStartCommand sets on each start.
        if (state == State.READY) {
            Data data = intent.getParcelableExtra("KEY_DATA");
            if (data != null) {
                // data must be replaced before getApkFile runs, because the file name and the
                // notification title are both taken from it.
                this.data = data;
                // 判断是否已经下载好
                File apkFile = getApkFile();
                // An APK already saved under this version code skips the network and goes straight
                // to FINISH.
                if (apkFile.exists()) {
                    progress = 100;
                    state = State.FINISH;
                } else {
                    String apkUrl = this.data.apkUrl;
                    if (!TextUtils.isEmpty(apkUrl)) {
                        download(apkUrl);
                    }
                }
            }
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread before the base class queues the intent, so the updater loop is
        // already running when the worker starts downloading.
        state = State.READY;
        notifier = new NotificationHelper(this);
        handler.post(updateTask);  // 主线程中启动任务
        return super.onStartCommand(intent, flags, startId);
    }


}
