/*
 * Imitates the library's swipe list: onTouchEvent keeps where the press began in downX and downY,
 * and a release past the swipe threshold cancels the list's own gesture and opens a popup at the
 * pressed row, which each ItemTap closes through the shared menuWindow.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Stand-in for the SwipeMenuListView library, which no registry serves: a row swiped to the left
 * by a quarter of the list's width shows, at its right end, the menu that the creator builds for
 * it; a tap on an item calls the listener with the row's position, the menu and the item's index,
 * then closes the menu.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX;
    private float downY;
    PopupWindow menuWindow;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (downX - ev.getX() > getWidth() / 4f) {
            // A swipe is no tap: the list is told the gesture is cancelled.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                openMenu(pointToPosition((int) downX, (int) downY));
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void openMenu(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (position == INVALID_POSITION || menuCreator == null || row == null) {
            return;
        }
        SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        LinearLayout layout = new LinearLayout(getContext());
        int menuWidth = 0;
        for (int i = 0; i < menu.menuItems.size(); i++) {
            SwipeMenuItem item = menu.menuItems.get(i);
            ImageView itemView = new ImageView(getContext());
            itemView.setImageResource(item.icon);
            itemView.setBackgroundResource(item.background);
            itemView.setOnClickListener(new ItemTap(position, menu, i));
            layout.addView(itemView, new LinearLayout.LayoutParams(item.width, item.height));
            menuWidth += item.width;
        }
        int[] location = new int[2];
        row.getLocationInWindow(location);
        menuWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        menuWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0] + row.getWidth() - menuWidth, location[1]);
    }

    private class ItemTap implements OnClickListener {
        final int position;
        final SwipeMenu menu;
        final int index;

        ItemTap(int position, SwipeMenu menu, int index) {
            this.position = position;
            this.menu = menu;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (menuItemClickListener != null) {
                menuItemClickListener.onMenuItemClick(position, menu, index);
            }
            // Unlike the library, which keeps the menu open when the listener returns true, this
            // stub ignores the return value and always closes it.
            menuWindow.dismiss();
        }
    }
}
