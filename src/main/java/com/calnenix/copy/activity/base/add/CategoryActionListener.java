package com.calnenix.copy.activity.base.add;

import com.calnenix.copy.component.OnAddListener;
import com.calnenix.copy.db.Category;

/**
 * A tapped category is returned to the caller when the screen was opened to choose one, else its
 * detail opens. The check icon opens its actions; the add cell asks for a new name.
 */
class CategoryActionListener implements OnAddListener {
    final ClassifyActivity activity;

    CategoryActionListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdd() {
        activity.showEditDialog(null);
    }

    @Override
    public void onItemClick(Category category) {
        if (activity.fromClassify) {
            activity.returnCategory(category);
        } else {
            activity.openDetail(category);
        }
    }

    @Override
    public void onCheckClick(Category category) {
        activity.showPopup(category);
    }
}
