package com.calnenix.copy.view;

import com.calnenix.copy.adapter.PhraseActionListener;
import com.calnenix.copy.db.Category;

/**
 * The category popup's rows: a chosen row is reported, an edited row adds or renames a category,
 * the delete icon deletes one.
 */
class PopupActionListener implements PhraseActionListener {
    final ClassifyPopup popup;

    PopupActionListener(ClassifyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onEntryClicked(Category clip) {
        popup.dbHelper.deleteCategory(clip.getId());
        popup.refresh();
    }

    @Override
    public void onEntryPositioned(Category clip, int position) {
        if (popup.listener != null) {
            popup.listener.onClassifySelected(clip, position);
        }
    }

    @Override
    public void onEntryEdited(Category clip, String text) {
        popup.dbHelper.saveCategory(clip, text);
        popup.refresh();
    }
}
