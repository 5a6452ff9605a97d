package com.calnenix.copy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A row that, while dispatch is on, takes touches itself, so the EditText in it does not edit.
 */
public class MyRelativeLayout extends RelativeLayout {
    private boolean dispatch;

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatch(boolean dispatch) {
        this.dispatch = dispatch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dispatch;
    }
}
