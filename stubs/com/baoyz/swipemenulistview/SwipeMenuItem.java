package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * Stand-in for the SwipeMenuListView library, which no registry serves: one menu item, set with
 * its short setters: a icon, b background, c width, d height (both in pixels).
 */
public class SwipeMenuItem {
    int icon;
    int background;
    int width;
    int height;

    public SwipeMenuItem(Context context) {
    }

    public void a(int icon) {
        this.icon = icon;
    }

    public void b(int background) {
        this.background = background;
    }

    public void c(int width) {
        this.width = width;
    }

    public void d(int height) {
        this.height = height;
    }
}
