/*
 * Backs the list of clipboard history entries, with one ContentItemView per Content. The row at
 * the selected position gets highlighted text. The row whose clip matches both the live clipboard
 * text and the stored clip gets a lighter background. Each list, whether from the constructor or
 * from setItems, passes through AppUtils.prepareList and triggers a redraw.
 */
package com.calnenix.copy.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnenix.copy.MyApplication;
import com.calnenix.copy.R;
import com.calnenix.copy.common.AppUtils;
import com.calnenix.copy.component.ContentItemView;
import com.calnenix.copy.db.Content;

import java.util.List;

public class ClipItemAdapter extends BaseAdapter {


    private final Context context;
    /**
     * -1 matches no position, so by default no row is highlighted.
     */
    private int selectedPosition = -1;
    private List<Content> items;

    public ClipItemAdapter(Context context, List<Content> items) {
        this.context = context;
        this.items = AppUtils.prepareList(items);
        notifyDataSetChanged();
    }

    /**
     * Returns true only when all of these hold: the clip has text, a stored clip with text exists,
     * the clipboard text equals the stored text, and both ids are equal and non-zero. A null id
     * counts as 0, so it never matches. On a match it calls AppUtils.copyText with the stored
     * text, and getView does this on every bind of the matching row.
     */
    private boolean isCurrentClip(Content clip) {
        if (clip == null) {
            return false;
        } else if (TextUtils.isEmpty(clip.getText())) {
            return false;
        } else {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            Content loadClip = MyApplication.loadStore(context);
            if (loadClip != null) {
                String loadText = loadClip.getText();

                long clipId = clip.getId() == null ? 0 : clip.getId();

                long loadClipId = loadClip.getId() == null ? 0 : loadClip.getId();


                if (clipboard == null) {
                    return false;
                } else if (TextUtils.isEmpty(clipboard.getText())) {
                    return false;
                } else if (TextUtils.isEmpty(loadText)) {
                    return false;
                } else if (clipboard.getText().equals(loadText)) {
                    if (clipId != 0 && clipId == loadClipId) {
                        AppUtils.copyText(context, loadText);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(List<Content> items) {
        this.items = AppUtils.prepareList(items);
        notifyDataSetChanged();
    }

    /**
     * Has no bounds check; getCount keeps the list view's positions inside the list.
     */
    public Content getItemAt(int position) {
        return items.get(position);

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast straight to ContentItemView, because this adapter creates no
        // other row type.
        ContentItemView resultView = (ContentItemView) convertView;
        if (convertView == null) {
            resultView = new ContentItemView(context);
        }
        // Set data
        Content thisClip = getItemAt(position);
        resultView.setData(thisClip);
        // Both branches set a color because a recycled view still carries the state of the row it
        // showed before.
        if (selectedPosition == position) {
            resultView.setTextColor(true);
        } else {
            resultView.setTextColor(false);
        }

        if (isCurrentClip(thisClip)) {
            resultView.setViewColor(R.color.transparent_lighter);

        } else {
            resultView.setViewColor(R.color.transparent);
        }


        return resultView;
    }
}
