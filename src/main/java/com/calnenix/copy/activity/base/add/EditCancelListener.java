/*
 * The name dialog's cancel button only clears ClassifyActivity.dialogOpen, the same flag that OK
 * clears, and leaves the categories unchanged.
 */
package com.calnenix.copy.activity.base.add;

import android.content.DialogInterface;

class EditCancelListener implements DialogInterface.OnClickListener {
    final ClassifyActivity activity;

    EditCancelListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialogOpen = false;
    }
}
