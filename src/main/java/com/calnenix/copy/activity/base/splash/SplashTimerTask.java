package com.calnenix.copy.activity.base.splash;

import android.content.Intent;

import com.calnenix.copy.MainActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread once the splash delay has passed. It opens the guide on a
 * first run, otherwise the main screen, and closes the splash.
 */
class SplashTimerTask extends TimerTask {
    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Intent intent;
        // The flag defaults to true, so the guide is shown until SkipGuideClickListener stores
        // false.
        if (activity.isFirstRun()) {
            intent = new Intent(activity, GuideActivity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }

}
