package com.calnenix.copy.adapter;

import com.calnenix.copy.db.Category;

/**
 * Adapter callbacks. A null category comes from the header row or the placeholder row.
 */
public interface PhraseActionListener {
    void onEntryClicked(Category clip);

    void onEntryPositioned(Category clip, int position);

    void onEntryEdited(Category clip, String text);
}
