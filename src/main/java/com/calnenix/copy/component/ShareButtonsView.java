package com.calnenix.copy.component;

import android.content.Context;
import android.widget.LinearLayout;

import com.calnenix.copy.R;

/**
 * The share buttons: to a chat, to the timeline, and cancel.
 */
public class ShareButtonsView extends LinearLayout {
    public ShareButtonsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.font3);
        inflate(context, R.layout.component_share_buttons, this);
    }
}
