package com.calnenix.copy.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true consumes the touch. Outside edit mode that holds for the new-entry row: row 4 with
 * 3 entries and a header, row 3 without one.
 */
class TouchBlockListener implements View.OnTouchListener {
    final PhraseListAdapter owner;
    final int position;

    TouchBlockListener(PhraseListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !owner.editMode && position >= owner.entries.size() + (owner.headerless ? 0 : 1);
    }
}
