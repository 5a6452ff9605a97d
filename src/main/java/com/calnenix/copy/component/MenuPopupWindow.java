/*
 * Share popup whose content is a full-width ShareButtonsView; the constructor sends taps on both
 * share buttons and on cancel to one listener.
 */
package com.calnenix.copy.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calnenix.copy.R;

/**
 * The share popup: its three buttons all go to the given listener.
 */
public class MenuPopupWindow extends PopupWindow {
    public MenuPopupWindow(Activity activity, View.OnClickListener listener) {
        // The final true makes the popup focusable, so it can take focus and key events while
        // shown.
        super(new ShareButtonsView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.shareBtn1).setOnClickListener(listener);
        view.findViewById(R.id.shareBtn2).setOnClickListener(listener);
        view.findViewById(R.id.shareButtonCancel).setOnClickListener(listener);
    }
}
