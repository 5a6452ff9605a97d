/*
 * A vertical row with a title and a body text. setData fills both, setTextColor switches their
 * colors between the selected and normal sets, and setViewColor sets the background.
 */
package com.calnenix.copy.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenix.copy.R;
import com.calnenix.copy.common.AppUtils;
import com.calnenix.copy.db.Content;

/**
 * A phrase row: its title over its text.
 */
public class ContentItemView extends LinearLayout {
    private final TextView titleText;
    private final TextView contentText;

    public ContentItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12 dp on every side, converted to pixels for this screen's density.
        int padding = AppUtils.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        titleText = new TextView(context);
        titleText.setTextSize(16);
        contentText = new TextView(context);
        addView(titleText);
        addView(contentText);
    }

    public void setData(Content content) {
        titleText.setText(content.getTitle());
        contentText.setText(content.getText());
    }

    public void setTextColor(boolean selected) {
        // When selected, the title and the body both use font_green; otherwise the title uses
        // font1 and the body font3.
        int color = getResources().getColor(selected ? R.color.font_green : R.color.font1);
        titleText.setTextColor(color);
        contentText.setTextColor(getResources().getColor(selected ? R.color.font_green : R.color.font3));
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setViewColor(int colorResId) {
        setBackgroundColor(getResources().getColor(colorResId));
    }
}
