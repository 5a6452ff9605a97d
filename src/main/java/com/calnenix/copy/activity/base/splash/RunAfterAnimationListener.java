package com.calnenix.copy.activity.base.splash;

import android.view.animation.Animation;

/**
 * Runs an optional action on the UI thread once a fade started by fadeInView ends. A null action
 * means nothing happens.
 */
class RunAfterAnimationListener implements Animation.AnimationListener {

	final GuideActivity activity;
	final Runnable runnable;

	RunAfterAnimationListener(GuideActivity activity, Runnable runnable) {
		this.activity = activity;
		this.runnable = runnable;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (runnable != null) {
			// Goes through runOnUiThread so the action always runs on the main thread.
			activity.runOnUiThread(runnable);
		}
	}


	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
