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
    public void onDeleteClicked(Category category) {
        activity.dbHelper.deleteCategory(category.getId());
        activity.selectedCategory = null;
        activity.reloadCategories();
        activity.reloadRecords();
        activity.categoryAdapter.setEditMode(activity.editMode);
    }

    @Override
    public void onEntryPositioned(Category category, int position) {
        activity.selectedCategory = category;
        activity.reloadRecords();
        activity.collapseMenu();
    }

    @Override
    public void onEntryEdited(Category category, String text) {
        activity.dbHelper.saveCategory(category, text);
        activity.reloadCategories();
    }
}
