package com.calnenix.copy.component;

import android.view.View;

/**
 * Set on the add icon: a tap asks for a new category.
 */
class DeleteClickListener implements View.OnClickListener {
    final ClassifyItemView view;

    DeleteClickListener(ClassifyItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.addListener != null) {
            view.addListener.onAdd();
        }
    }
}
