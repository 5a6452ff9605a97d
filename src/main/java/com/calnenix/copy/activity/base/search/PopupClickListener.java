/*
 * Handles the phrase popup's buttons in SearchActivity and acts on selectedContent, which must be
 * set before the popup is shown.
 */
package com.calnenix.copy.activity.base.search;

import android.view.View;

import com.calnenix.copy.R;

/**
 * The phrase popup: edit opens the phrase in AddActivity, copy copies it.
 */
class PopupClickListener implements View.OnClickListener {
    final SearchActivity activity;

    PopupClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every button closes the popup first; cancel matches neither id, so closing is all it
        // does.
        activity.popupWindow.dismiss();
        if (v.getId() == R.id.popup_first) {
            activity.openEditActivity(activity.selectedContent);
        } else if (v.getId() == R.id.popup_second) {
            activity.copyPhrase(activity.selectedContent);
        }
    }
}
