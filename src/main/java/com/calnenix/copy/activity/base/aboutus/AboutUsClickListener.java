/*
 * Dispatches taps on the about screen by comparing the view with the activity's bound fields. Back
 * finishes with a slide-out, feedback opens the Umeng feedback screen, and update opens the share
 * popup. Both the company text and the logo open KWCompanyActivity, and a view matching none of
 * these does nothing.
 */
package com.calnenix.copy.activity.base.aboutus;

import android.content.Intent;
import android.view.View;

import com.calnenix.copy.R;
import com.umeng.fb.FeedbackAgent;

class AboutUsClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.backButton) {
            activity.finish();
            activity.overridePendingTransition(0, R.anim.slide_out_to_right);
        } else if (view == activity.feedbackButton) {
            new FeedbackAgent(activity).startFeedbackActivity();
        } else if (view == activity.updateButton) {
            activity.showSharePopup();
        } else if (view == activity.companyButton) {
            activity.startActivity(new Intent(activity, KWCompanyActivity.class));
        } else if (view == activity.companyLogo) {
            activity.startActivity(new Intent(activity, KWCompanyActivity.class));
        }
    }
}
