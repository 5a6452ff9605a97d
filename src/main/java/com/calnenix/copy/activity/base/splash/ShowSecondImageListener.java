package com.calnenix.copy.activity.base.splash;

import android.view.View;
import android.view.animation.Animation;

/**
 * Attached to the second image's slide-in. At its end it marks the image visible, so the image
 * stays shown after the animation instead of depending only on its fill-after state.
 */
class ShowSecondImageListener implements Animation.AnimationListener {
	final GuideActivity activity;

	ShowSecondImageListener(GuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.secondImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
