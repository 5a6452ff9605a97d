/*
 * Callbacks from the phrase list adapter for delete taps, row taps and finished name edits.
 */
package com.calnenix.copy.adapter;

import com.calnenix.copy.db.Category;

public interface PhraseActionListener {
    void onDeleteClicked(Category category);

    void onEntryPositioned(Category category, int position);

    void onEntryEdited(Category category, String text);
}
