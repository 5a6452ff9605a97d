/*
 * Thin wrapper over the platform notification API: build turns the given parts into a
 * Notification, and notify posts it under an id, so posting again with the same id replaces the
 * one shown.
 */
package com.calnenix.update.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builds and posts the download's notification.
 */
public class NotificationHelper {
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public Notification build(int icon, CharSequence title, CharSequence text, boolean autoCancel, boolean ongoing,
                              Bitmap largeIcon, PendingIntent intent) {
        // Each argument goes straight to Notification.Builder; autoCancel removes the notification
        // when tapped, and ongoing keeps the user from swiping it away.
        return new Notification.Builder(context)
                .setSmallIcon(icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setContentIntent(intent)
                .build();
    }

    public void notify(int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }
}
