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
    public void onDeleteClicked(Category category) {
        popup.dbHelper.deleteCategory(category.getId());
        popup.refresh();
    }

    @Override
    public void onEntryPositioned(Category category, int position) {
        if (popup.listener != null) {
            popup.listener.onClassifySelected(category, position);
        }
    }

    @Override
    public void onEntryEdited(Category category, String text) {
        popup.dbHelper.saveCategory(category, text);
        popup.refresh();
    }
}
