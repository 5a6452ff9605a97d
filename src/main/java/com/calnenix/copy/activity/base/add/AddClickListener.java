/*
 * Calls showEditDialog with null, which the name dialog's OK treats as adding a category rather
 * than renaming one.
 */
package com.calnenix.copy.activity.base.add;

import android.view.View;

/**
 * The empty screen's button: a new category.
 */
class AddClickListener implements View.OnClickListener {
    final ClassifyActivity activity;

    AddClickListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditDialog(null);
    }
}
