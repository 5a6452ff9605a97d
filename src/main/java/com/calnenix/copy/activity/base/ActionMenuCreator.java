/*
 * Builds the two-item swipe menu that BaseActivity.createMenuCreator supplies: a copy item, then a
 * share item, each a 40 dp square with its own background and icon. The order in which items are
 * added sets their indexes, and BaseActivity.swipeAction maps those indexes to copy and share.
 */
package com.calnenix.copy.activity.base;

import android.content.Context;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.calnenix.copy.R;
import com.calnenix.copy.common.AppUtils;

class ActionMenuCreator implements SwipeMenuCreator {
    final BaseActivity activity;
    final Context context;

    ActionMenuCreator(BaseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Added first, so it is index 0, which swipeAction treats as copy.
        SwipeMenuItem copyItem = new SwipeMenuItem(context);
        copyItem.setBackground(R.drawable.bg_text_copy_normal);
        copyItem.setWidth(AppUtils.dpToPx(context, 40.0f));
        copyItem.setHeight(AppUtils.dpToPx(context, 40.0f));
        copyItem.setIcon(R.drawable.ic_action_copy);
        menu.addMenuItem(copyItem);

        // Index 1; swipeAction shares for any index other than 0.
        SwipeMenuItem shareItem = new SwipeMenuItem(context);
        shareItem.setBackground(R.drawable.bg_text_share_normal);
        shareItem.setWidth(AppUtils.dpToPx(context, 40.0f));
        shareItem.setHeight(AppUtils.dpToPx(context, 40.0f));
        shareItem.setIcon(R.drawable.ic_action_share);
        menu.addMenuItem(shareItem);
    }
}
