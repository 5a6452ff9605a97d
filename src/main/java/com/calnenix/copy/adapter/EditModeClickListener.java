/*
 * Tapping a row's edit icon marks an edit as pending, records that row as the one whose delete
 * icon shows, and redraws the list.
 */
package com.calnenix.copy.adapter;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
    final PhraseListAdapter owner;
    final int position;

    EditModeClickListener(PhraseListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.pendingEdit = true;
        owner.deletePosition = position;
        owner.notifyDataSetChanged();
    }
}
