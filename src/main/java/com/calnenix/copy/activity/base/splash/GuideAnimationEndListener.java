package com.calnenix.copy.activity.base.splash;

import android.view.View;
import android.view.animation.Animation;

/**
 * Runs when the sliding layout has reached its place and starts the second stage of the guide.
 */
class GuideAnimationEndListener implements Animation.AnimationListener {
	final GuideActivity activity;

	GuideAnimationEndListener(GuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		//滑动完成之后，淡入第一张图片入口，划入第二张入口
		activity.slideLayout.setVisibility(View.VISIBLE);
		// Starts the first image's fade again, since GuideStartRunnable already began one when the
		// slide started.
		activity.fadeInView(activity.firstImage, null);
		// ShowSecondImageListener makes the second image visible when this slide ends.
		activity.slideInView(activity.secondImage);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
