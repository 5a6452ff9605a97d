package com.calnenix.copy.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, set up once by the application.
 */
public class SharedPrefs {
    private static SharedPrefs instance;
    private final SharedPreferences preferences;

    private SharedPrefs(Context context) {
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPrefs(context);
    }

    public static SharedPrefs getInstance() {
        return instance;
    }

    /**
     * How many phrases were copied in all.
     */
    public long getCopyCount() {
        return preferences.getLong("copyCount", 0);
    }

    public void setCopyCount(long count) {
        preferences.edit().putLong("copyCount", count).apply();
    }
}
