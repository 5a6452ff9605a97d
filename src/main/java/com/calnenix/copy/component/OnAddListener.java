package com.calnenix.copy.component;

import com.calnenix.copy.db.Category;

/**
 * Told what is tapped on a category cell.
 */
public interface OnAddListener {
    /**
     * The add cell: a new category.
     */
    void onAdd();

    void onItemClick(Category category);

    /**
     * The check icon: the category's actions.
     */
    void onCheckClick(Category category);
}
