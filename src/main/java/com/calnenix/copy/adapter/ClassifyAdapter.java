/*
 * Supplies the category screen's cells: one per category, then a final add cell. Callers pass a
 * new list and selected id through updateData, and grid mode through setGridMode. Each recycled
 * ClassifyItemView is filled again on every getView call, and the single OnAddListener is handed
 * to every cell.
 */
package com.calnenix.copy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnenix.copy.component.ClassifyItemView;
import com.calnenix.copy.component.OnAddListener;
import com.calnenix.copy.db.Category;

import java.util.List;

/**
 * The category cells, then one cell that adds a category. In grid mode each cell shows its check
 * icon, which opens the category's actions.
 */
public class ClassifyAdapter extends BaseAdapter {
    private final Context context;
    private List<Category> categories;
    private long selectedId;
    private boolean gridMode;
    private OnAddListener listener;

    public ClassifyAdapter(Context context, List<Category> categories, long selectedId) {
        this.context = context;
        this.categories = categories;
        this.selectedId = selectedId;
    }

    /**
     * Only swaps the fields; the list shows the new data once the caller calls
     * notifyDataSetChanged.
     */
    public void updateData(List<Category> categories, long selectedId) {
        this.categories = categories;
        this.selectedId = selectedId;
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
    }

    public void setOnCategoryActionListener(OnAddListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One extra cell for adding: with 3 categories there are 4 cells, and position 3 is the
        // add cell.
        return categories.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no category, so it returns null.
        return position < categories.size() ? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, so every property below is set again to clear what it showed
        // before.
        ClassifyItemView view = convertView != null ? (ClassifyItemView) convertView : new ClassifyItemView(context);
        view.setAddListener(listener);
        // The last position, which equals the list size, is the add cell.
        if (position == categories.size()) {
            view.showAddIcon();
        } else {
            Category category = categories.get(position);
            view.showContentLayout();
            view.setData(category);
            // A cell is checked when its id equals the selectedId last passed in.
            view.setChecked(category.getId() == selectedId);
            view.setDeleteIcon(gridMode);
        }
        return view;
    }
}
