/*
 * Handles the update dialog's confirm button by opening the activity's updateUrl through
 * AppUtils.createBrowserIntent. The field is read at click time.
 */
package com.calnenix.copy.activity.base;

import android.content.DialogInterface;

import com.calnenix.copy.common.AppUtils;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    UpdateConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(AppUtils.createBrowserIntent(activity.updateUrl));
    }
}
