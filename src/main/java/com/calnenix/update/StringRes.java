package com.calnenix.update;

import com.calnenix.copy.R;

/**
 * String resource ids used by the update library.
 */
public final class StringRes {
    public static final int no_sdcard = R.string.no_sdcard;
    public static final int downloading_progress = R.string.downloading_progress;
    public static final int click_install = R.string.click_install;
    public static final int download_failed = R.string.download_failed;
    public static final int latest_toast = R.string.latest_toast;
    public static final int update = R.string.update;
    public static final int download_install = R.string.download_install;
    public static final int cancel = R.string.cancel;
    public static final int alert = R.string.alert;
    public static final int wifi_alert = R.string.wifi_alert;
    public static final int ok = R.string.ok;
}
