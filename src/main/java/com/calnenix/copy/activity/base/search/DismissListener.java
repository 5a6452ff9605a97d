/*
 * Sets SearchActivity.popupWindow to null when its popup closes, so the field no longer refers to
 * a closed window.
 */
package com.calnenix.copy.activity.base.search;

import android.widget.PopupWindow;

/**
 * A closed popup is let go.
 */
class DismissListener implements PopupWindow.OnDismissListener {
    final SearchActivity activity;

    DismissListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupWindow = null;
    }
}
