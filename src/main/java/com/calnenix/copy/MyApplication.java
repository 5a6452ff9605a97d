/*
 * Sets up app-wide state once at process start: a main-thread Handler, SharedPrefs, the storage
 * directory, a receiver for storage mount changes, and the WeChat API that ShareUtil sends
 * through. loadStore and saveStore keep a single Content as JSON in store.json under storagePath,
 * so both depend on updateStoragePath having run in onCreate. Both reach storagePath through the
 * application context, so any Context from this app can be passed to them.
 */
package com.calnenix.copy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.calnenix.copy.db.Content;
import com.calnenix.copy.prefs.SharedPrefs;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class MyApplication extends Application {
    public static Handler mainHandler;

    public IWXAPI wxApi;

    /**
     * Where the last copied phrase is kept: the external files dir while storage is mounted, else
     * the internal files dir.
     */
    File storagePath;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static, so code on any thread can post work to the main looper.
        mainHandler = new Handler(Looper.getMainLooper());
        // Runs before the rest of onCreate, so later code can read the preferences.
        SharedPrefs.init(this);
        updateStoragePath();

        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Mount and unmount broadcasts carry a file: URI, so without this scheme the filter would
        // not match them.
        filter.addDataScheme("file");
        registerReceiver(new ClipboardChangeReceiver(this), filter);

        String appId = getString(R.string.wx_app_id);
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.registerApp(appId);
    }

    void updateStoragePath() {
        // getExternalFilesDir can return null even when storage is mounted, so the null check
        // falls back to internal storage.
        File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? getExternalFilesDir(null) : null;
        storagePath = external != null ? external : getFilesDir();
    }

    private static File storeFile(Context context) {
        return new File(((MyApplication) context.getApplicationContext()).storagePath, "store.json");
    }

    /**
     * The last phrase copied, or null when none was stored or it cannot be read.
     */
    public static Content loadStore(Context context) {
        try {
            // Any failure, such as a missing file or malformed JSON, is caught and returns null;
            // Gson also returns null for empty text.
            return new Gson().fromJson(FileUtils.readFileToString(storeFile(context)), Content.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveStore(Context context, Content content) {
        try {
            // Failures are only printed, and the caller is not told.
            FileUtils.write(storeFile(context), new Gson().toJson(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
