/*
 * Handles the OK button of the mobile-data warning by calling startDownload with the check turned
 * off, so the download service starts without asking again.
 */
package com.calnenix.update;

import android.content.DialogInterface;

import com.calnenix.update.model.Result;

class MobileDataConfirmListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;
    final Result result;

    MobileDataConfirmListener(UpdateChecker checker, Result result) {
        this.checker = checker;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checker.startDownload(result, false);
    }
}
