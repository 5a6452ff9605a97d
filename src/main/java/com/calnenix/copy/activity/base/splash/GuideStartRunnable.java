package com.calnenix.copy.activity.base.splash;

import android.view.animation.TranslateAnimation;

/**
 * Posted with a delay by GuideActivity. It starts the first image's fade and the sliding layout's
 * drop, whose end listener continues the sequence.
 */
class GuideStartRunnable implements Runnable {

    final GuideActivity activity;
    final TranslateAnimation animation;

    GuideStartRunnable(GuideActivity activity, TranslateAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }
    @Override
    public void run() {
        activity.fadeInView(activity.firstImage, null);
        // The animation passed in carries GuideAnimationEndListener, which runs the next stage
        // when it ends.
        activity.slideLayout.startAnimation(animation);
    }
}
