package com.calnenix.copy.activity.base.add;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.calnenix.copy.component.ClassifyEditView;
import com.calnenix.copy.db.Category;

/**
 * The name dialog's OK: a null category is added under the typed name, else renamed. An empty
 * name changes nothing.
 */
class EditConfirmListener implements DialogInterface.OnClickListener {
    final ClassifyActivity activity;
    final ClassifyEditView editView;
    final Category category;

    EditConfirmListener(ClassifyActivity activity, ClassifyEditView editView, Category category) {
        this.activity = activity;
        this.editView = editView;
        this.category = category;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialogOpen = false;
        String name = editView.getContent();
        if (!TextUtils.isEmpty(name)) {
            activity.dbHelper.saveCategory(category, name);
            activity.refreshList();
        }
    }
}
