/*
 * Fixes the two labels of ActionPopupWindow for a category; setCategory puts the category's name
 * in the title.
 */
package com.calnenix.copy.component;

import android.app.Activity;
import android.view.View;

import com.calnenix.copy.db.Category;

/**
 * A category's actions: rename (popup_first), delete (popup_second), cancel.
 */
public class ClassifyPopupWindow extends ActionPopupWindow {
    public ClassifyPopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity, listener, "重命名", "删除");
    }

    public void setCategory(Category category) {
        setTitle(category.getName());
    }
}
