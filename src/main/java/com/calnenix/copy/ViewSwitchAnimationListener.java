/*
 * Completes a view switch when its animation ends by showing the expanded layout and taking the
 * menu layout out of the layout. Start and repeat events are ignored.
 */
package com.calnenix.copy;

import android.view.View;
import android.view.animation.Animation;

class ViewSwitchAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;

    ViewSwitchAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.expandedLayout.setVisibility(View.VISIBLE);
        activity.menuLayout.setVisibility(View.GONE);
    }
}
