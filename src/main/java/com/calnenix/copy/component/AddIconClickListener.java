package com.calnenix.copy.component;

import android.view.View;

/**
 * Set on the check icon: a tap asks for the category's actions.
 */
class AddIconClickListener implements View.OnClickListener {
    final ClassifyItemView view;

    AddIconClickListener(ClassifyItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.addListener != null) {
            view.addListener.onCheckClick(view.data);
        }
    }
}
