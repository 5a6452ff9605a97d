/*
 * Click handler for a category cell that hands the cell's category to its add listener, and does
 * nothing when none is set.
 */
package com.calnenix.copy.component;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ClassifyItemView view;

    ItemClickListener(ClassifyItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.addListener != null) {
            view.addListener.onItemClick(view.data);
        }
    }
}
