/*
 * Inflates the header layout into itself and exposes setters for the title and for the icons at
 * both ends. The left icon is shown only once given a listener. The right icon's image, visibility
 * and listener are set separately, so a screen can change one without the others.
 */
package com.calnenix.copy.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnenix.copy.R;

/**
 * The screens' header: a title between a left and a right image button.
 */
public class ActivityHeaderView extends RelativeLayout {
    private ImageView leftIcon;
    private TextView titleView;
    private ImageView rightIcon;

    public ActivityHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout, so the child views found below belong to this view.
        LayoutInflater.from(context).inflate(R.layout.component_header, this);
        setBackgroundResource(R.color.header_bg);
        leftIcon = (ImageView) findViewById(R.id.iconView);
        titleView = (TextView) findViewById(R.id.titleView);
        rightIcon = (ImageView) findViewById(R.id.rightIconView);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Showing the icon here means a screen that never sets a left button keeps whatever visibility
     * the layout gives it.
     */
    public void setLeftIconWithListener(int iconResId, OnClickListener listener) {
        leftIcon.setImageResource(iconResId);
        leftIcon.setOnClickListener(listener);
        leftIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Same as setLeftIconWithListener.
     */
    public void setLeftButton(int iconResId, OnClickListener listener) {
        setLeftIconWithListener(iconResId, listener);
    }

    /**
     * Sets the image and shows the icon, then attaches the listener.
     */
    public void setRightButton(int iconResId, OnClickListener listener) {
        setRightIcon(iconResId);
        setRightIconListener(listener);
    }

    public void setRightIcon(int iconResId) {
        // Always makes the icon visible.
        updateRightIcon(iconResId, true);
    }

    public void setRightIconListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void updateRightIcon(int iconResId, boolean show) {
        rightIcon.setImageResource(iconResId);
        rightIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showRightIcon() {
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void hideRightIcon() {
        rightIcon.setVisibility(View.GONE);
    }

    /**
     * Back to a bare header: no title and no left or right button.
     */
    public void reset() {
        titleView.setText("");
        leftIcon.setVisibility(View.GONE);
        // Clearing the listener keeps a hidden icon from running the previous screen's action.
        rightIcon.setOnClickListener(null);
        hideRightIcon();
    }
}
