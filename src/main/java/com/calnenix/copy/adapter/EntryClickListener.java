/*
 * Handles a row tap, but only outside edit mode. The tap moves the selection to the row and
 * reports the row's category to the listener. With a header row, position 0 is the header and
 * reports null, and later positions map to entries at position - 1.
 */
package com.calnenix.copy.adapter;

import android.view.View;

class EntryClickListener implements View.OnClickListener {
    final PhraseListAdapter owner;
    final int position;

    EntryClickListener(PhraseListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!owner.editMode) {
            // Headerless with 3 entries, the placeholder row is 3 and 3 <= 3, so it can be
            // selected. With a header it is row 4, so it cannot be selected.
            if (position <= owner.entries.size()) {
                owner.updateSelection(position);
            }
            if (owner.actionListener != null) {
                if (owner.headerless) {
                    // The placeholder row past the entries sends no callback.
                    if (position < owner.entries.size()) {
                        owner.actionListener.onEntryPositioned(owner.getEntry(position), position);
                    }
                } else if (position == 0) {
                    owner.actionListener.onEntryPositioned(null, position);
                } else {
                    // The placeholder row past the entries sends no callback.
                    if (position <= owner.entries.size()) {
                        owner.actionListener.onEntryPositioned(owner.getEntry(position - 1), position);
                    }
                }
            }
        }
    }
}
