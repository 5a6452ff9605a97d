package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SwipeMenuListView library, which no registry serves: the items of one row's
 * menu, in the order they were added.
 */
public class SwipeMenu {
    final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }
}
