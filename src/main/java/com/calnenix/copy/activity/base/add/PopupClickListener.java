package com.calnenix.copy.activity.base.add;

import android.view.View;

import com.calnenix.copy.R;

/**
 * The category popup: rename opens the name dialog, delete deletes the category and its phrases.
 */
class PopupClickListener implements View.OnClickListener {
    final ClassifyActivity activity;

    PopupClickListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        if (v.getId() == R.id.popup_first) {
            activity.showEditDialog(activity.selectedCategory);
        } else if (v.getId() == R.id.popup_second) {
            activity.deleteCategory(activity.selectedCategory);
            activity.refreshList();
        }
    }
}
