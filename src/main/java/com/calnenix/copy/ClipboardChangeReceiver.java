/*
 * Broadcast receiver that, on each intent it is registered for, asks the application to refresh
 * its storage path and keeps no state of its own.
 */
package com.calnenix.copy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClipboardChangeReceiver extends BroadcastReceiver {
    final MyApplication application;

    ClipboardChangeReceiver(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        application.updateStoragePath();
    }
}
