/*
 * Carries a parsed version-check Result from the background thread to the main looper, where it
 * calls the checker's showUpdateDialog.
 */
package com.calnenix.update;

import com.calnenix.update.model.Result;

class ResultDispatcher implements Runnable{
    final Result result;
    final VersionCheckThread thread;

    ResultDispatcher(VersionCheckThread thread, Result result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        thread.checker.showUpdateDialog(result);
    }
}
