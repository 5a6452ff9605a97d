package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * Stand-in for the SwipeMenuListView library, which no registry serves: one menu item, its icon,
 * background, width and height (both in pixels).
 */
public class SwipeMenuItem {
    int icon;
    int background;
    int width;
    int height;

    public SwipeMenuItem(Context context) {
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
