package com.calnenix.copy.view;

import com.calnenix.copy.db.Category;

/**
 * Told when the category popup closes and when a category is chosen in it.
 */
public interface OnClassifySelectedListener {
    void onDismiss();

    void onClassifySelected(Category category, int position);
}
