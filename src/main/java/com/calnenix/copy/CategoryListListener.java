package com.calnenix.copy;

import com.calnenix.copy.adapter.PhraseActionListener;
import com.calnenix.copy.db.Category;

/**
 * The main screen's category list: a chosen row shows its phrases (the header: all of them), an
 * edited row adds or renames a category, the delete icon deletes one.
 */
class CategoryListListener implements PhraseActionListener {
    final MainActivity activity;

    CategoryListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEntryClicked(Category clip) {
        activity.dbHelper.deleteCategory(clip.getId());
        activity.selectedCategory = null;
        activity.reloadCategories();
        activity.reloadRecords();
        activity.categoryAdapter.setEditMode(activity.editMode);
    }

    @Override
    public void onEntryPositioned(Category clip, int position) {
        activity.selectedCategory = clip;
        activity.reloadRecords();
        activity.collapseMenu();
    }

    @Override
    public void onEntryEdited(Category clip, String text) {
        activity.dbHelper.saveCategory(clip, text);
        activity.reloadCategories();
    }
}
