/*
 * Tapping a row's delete icon reports that row's category to the listener, skipping the header row
 * when there is one. It then resets the selection to row 0 without a redraw.
 */
package com.calnenix.copy.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
    final PhraseListAdapter owner;
    final int position;

    SelectClickListener(PhraseListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionListener != null) {
            owner.actionListener.onDeleteClicked(owner.getEntry(owner.headerless ? position : position - 1));
        }
        owner.selectedPosition = 0;
    }
}
