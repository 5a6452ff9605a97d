/*
 * Handles the update dialog's install button by passing its Result to checkAndDownload, which
 * still checks for Wi-Fi before any download starts.
 */
package com.calnenix.update;

import android.content.DialogInterface;

import com.calnenix.update.model.Result;

class InstallClickListener implements DialogInterface.OnClickListener {
    final Result result;
    final UpdateChecker checker;

    InstallClickListener(UpdateChecker checker, Result result) {
        this.checker = checker;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checker.checkAndDownload(result);
    }
}
