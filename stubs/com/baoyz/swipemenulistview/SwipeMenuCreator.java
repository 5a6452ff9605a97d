package com.baoyz.swipemenulistview;

/**
 * Stand-in for the SwipeMenuListView library, which no registry serves: builds the swipe menu of
 * a row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
