package com.calnenix.copy.component;

import android.view.MotionEvent;
import android.view.View;

/**
 * The cell's text is green while it is pressed. The touch goes on to the click listener.
 */
class TouchListener implements View.OnTouchListener {
    final ClassifyItemView view;

    TouchListener(ClassifyItemView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setTextColor(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setTextColor(false);
        }
        return false;
    }
}
