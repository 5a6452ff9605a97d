/*
 * Runs on the main looper about once a second and mirrors DownloadService's state into one
 * notification. READY or DOWNLOADING shows the progress text, FINISH shows an install action, and
 * ERROR shows a retry action that restarts the service with the same Data. It reschedules itself
 * only while the state is still in progress, so the loop ends on the first tick that sees FINISH
 * or ERROR.
 */
package com.calnenix.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;

class NotificationUpdater implements Runnable {
    final DownloadService service;

    NotificationUpdater(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // This one flag controls both the rescheduling at the end of run and the ongoing argument
        // passed to each build call.
        boolean ongoing = false; // 是否正在进行中.
        if (service.state == DownloadService.State.READY || service.state == DownloadService.State.DOWNLOADING) {
            ongoing = true;
        }

        Resources res = service.getResources();
        switch (service.state) {
            case READY:
            case DOWNLOADING:
                int iconId = R.drawable.ic_downloading;
                CharSequence contentTitle = service.data.appName;
                // The progress is turned into a string before formatting, so a progress of 20
                // fills the placeholder with "20".
                CharSequence contentText = res.getString(R.string.downloading_progress, (service.progress + ""));
                Notification notification = service.notifier.build(iconId, contentTitle, contentText, false, ongoing, null, service.data.pendingIntent);
                service.notifier.notify(IdRes.notification, notification);
                break;
            case FINISH:
                iconId = R.drawable.ic_finish;
                contentTitle = service.data.appName;
                contentText = res.getString(R.string.click_install);
                Intent intent = AppUtils.getInstallIntent(service, service.getApkFile());
                // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0, so
                // tapping the notification opens the installer for the current APK file.
                service.data.pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                notification = service.notifier.build(iconId, contentTitle, contentText, false, ongoing, null, service.data.pendingIntent);
                service.notifier.notify(IdRes.notification, notification);
                // The installer starts at once as well; this runs a single time because the loop
                // stops after a FINISH tick.
                if (service.data.openWhenDone) {
                    service.startActivity(intent);
                }
                break;
            case ERROR:
                iconId = R.drawable.ic_warning;
                contentTitle = service.data.appName;
                contentText = res.getString(R.string.download_failed);
                // The retry intent carries the same Data, so tapping it makes onStartCommand reset
                // the state to READY and handle the download again.
                intent = new Intent(service, DownloadService.class);
                intent.putExtra("KEY_DATA", service.data);
                service.data.pendingIntent = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                notification = service.notifier.build(iconId, contentTitle, contentText, false, ongoing, null, service.data.pendingIntent);
                service.notifier.notify(IdRes.notification, notification);
                break;
        }
        // Reposts itself after 1000 ms; removeCallbacks in the other branch drops any copies of
        // this task still waiting in the queue.
        if (ongoing) {
            DownloadService.handler.postDelayed(this, 1000);
        } else {
            DownloadService.handler.removeCallbacks(this);
        }
    }
}
