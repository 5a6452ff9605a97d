package com.calnenix.copy.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calnenix.copy.R;
import com.calnenix.copy.adapter.PhraseListAdapter;
import com.calnenix.copy.db.Category;
import com.calnenix.copy.db.DatabaseHelper;

/**
 * A popup listing the categories: a row is chosen, the placeholder row adds one, an edited row
 * renames one, the delete icon deletes one.
 */
public class ClassifyPopup extends PopupWindow {
    final DatabaseHelper dbHelper;
    final PhraseListAdapter adapter;
    private final ListView listView;
    OnClassifySelectedListener listener;

    public ClassifyPopup(Context context, DatabaseHelper dbHelper, boolean headerless) {
        super(new ListView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.dbHelper = dbHelper;
        listView = (ListView) getContentView();
        listView.setBackgroundResource(R.color.button_bg);
        adapter = new PhraseListAdapter(context, headerless);
        adapter.setActionListener(new PopupActionListener(this));
        listView.setAdapter(adapter);
        refresh();
    }

    void refresh() {
        adapter.setEntries(dbHelper.getCategories());
    }

    public void setSelectedCategory(Category category) {
        adapter.setSelectedEntry(category);
    }

    public void setOnClassifySelectedListener(OnClassifySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the edit of the row being typed in, so that its name is taken.
     */
    public void onKeyboardHidden() {
        View focused = listView.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
