/*
 * Handles the share popup buttons. The popup is dismissed first on every tap; then the first
 * button shares to a session, the second shares to the timeline, and cancel does nothing more.
 */
package com.calnenix.copy.activity.base.aboutus;

import android.view.View;

import com.calnenix.copy.R;

class AboutUsPopupListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsPopupListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharePopup.dismiss();

        if (v.getId() == R.id.shareBtn1) {
            activity.shareApp(true);
        } else if (v.getId() == R.id.shareBtn2) {
            activity.shareApp(false);
        } else if (v.getId() == R.id.shareButtonCancel) {

        }
    }
}
