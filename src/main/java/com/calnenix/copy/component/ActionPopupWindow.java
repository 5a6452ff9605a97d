/*
 * Inflates the popup layout, labels the two action buttons, and sends clicks from them and from
 * cancel to the one listener, which tells them apart by view id.
 */
package com.calnenix.copy.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnenix.copy.R;

/**
 * A bottom popup: a title, two actions and cancel, all going to one listener.
 */
class ActionPopupWindow extends PopupWindow {
    private final TextView titleText;

    ActionPopupWindow(Activity activity, View.OnClickListener listener, String first, String second) {
        // Full width, wrapped height; the final true makes the popup focusable, so it receives key
        // events such as back.
        super(View.inflate(activity, R.layout.component_action_popup, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        titleText = (TextView) view.findViewById(R.id.popup_title);
        TextView firstButton = (TextView) view.findViewById(R.id.popup_first);
        TextView secondButton = (TextView) view.findViewById(R.id.popup_second);
        firstButton.setText(first);
        secondButton.setText(second);
        firstButton.setOnClickListener(listener);
        secondButton.setOnClickListener(listener);
        // Cancel uses the same listener, so that listener must treat an id other than popup_first
        // and popup_second as close only.
        view.findViewById(R.id.popup_cancel).setOnClickListener(listener);
    }

    void setTitle(String title) {
        titleText.setText(title);
    }
}
