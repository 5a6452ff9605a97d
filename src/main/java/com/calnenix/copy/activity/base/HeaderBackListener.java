/*
 * Finishes the owning activity when the header's back icon is tapped; BaseActivity attaches it in
 * initViews.
 */
package com.calnenix.copy.activity.base;

import android.view.View;

class HeaderBackListener implements View.OnClickListener {
    final BaseActivity activity;

    HeaderBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
