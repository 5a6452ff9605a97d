/*
 * Each tap on the header's right icon toggles ClassifyActivity's grid mode.
 */
package com.calnenix.copy.activity.base.add;

import android.view.View;

class RightIconListener implements View.OnClickListener {
    final ClassifyActivity activity;

    RightIconListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleGridMode();
    }
}
