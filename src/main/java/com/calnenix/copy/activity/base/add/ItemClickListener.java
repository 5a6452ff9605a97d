/*
 * Opens the action popup for a phrase tapped in ClassifyDetailActivity's list.
 */
package com.calnenix.copy.activity.base.add;

import android.view.View;
import android.widget.AdapterView;

import com.calnenix.copy.db.Content;

/**
 * A tapped phrase opens its popup.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyDetailActivity activity;

    ItemClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from the adapter at the tapped position; the cast assumes every row
        // there is a Content.
        activity.showPopup((Content) parent.getAdapter().getItem(position));
    }
}
