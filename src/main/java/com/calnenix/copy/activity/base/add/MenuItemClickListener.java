/*
 * Passes a swipe-menu tap in ClassifyDetailActivity to swipeAction, with the phrase at that row
 * and the index of the tapped item.
 */
package com.calnenix.copy.activity.base.add;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * The swipe menu: item 0 copies the phrase, item 1 shares its text.
 */
class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ClassifyDetailActivity activity;

    MenuItemClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        activity.swipeAction(activity.contentAdapter.getItemAt(position), index);
        // Returning false lets the swipe menu close after the action.
        return false;
    }
}
