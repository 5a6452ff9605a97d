/*
 * Backs a short category list. When not headerless it starts with a fixed header row, then shows
 * one row per category, then a trailing placeholder row for a new name, with at most 7 rows
 * headerless or 8 with a header. Row views are reused through ItemViewHolder. Each bind attaches
 * fresh listeners that read and write this adapter's package-private fields, so the selection,
 * edit mode and pending delete position change both through those listeners and through the
 * setters. setSelectedEntry and the row listeners read entries without a null check, so setEntries
 * has to come first.
 */
package com.calnenix.copy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnenix.copy.R;
import com.calnenix.copy.db.Category;
import com.calnenix.copy.view.MyRelativeLayout;

import java.util.List;
import java.util.Objects;

public class PhraseListAdapter extends BaseAdapter {

    Context context;
    private Category selectedEntry;
    boolean headerless;
    /**
     * Counted in adapter rows; with a header, row 0 is the header row.
     */
    int selectedPosition = 0;
    List<Category> entries;
    PhraseActionListener actionListener;
    /**
     * The row whose delete icon shows in edit mode; -1 means no row.
     */
    int deletePosition = -1;
    /**
     * Updated only when setEntries gets a non-null list, so passing null keeps the old count.
     */
    private int entryCount;
    /**
     * Starts true and is cleared only by a successful match in setSelectedEntry; nothing here sets
     * it back to true.
     */
    boolean unmatched = true;
    boolean editMode;
    /**
     * Set by an edit icon tap. While it is true, rows stay disabled and hide their edit icons,
     * even in edit mode.
     */
    boolean pendingEdit;


    public PhraseListAdapter(Context context, boolean headerless) {
        this.context = context;
        this.headerless = headerless;
    }

    /**
     * Redraws only when the position actually changes, unlike setSelectedPosition, which always
     * redraws.
     */
    final void updateSelection(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setActionListener(PhraseActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Ids are compared with Objects.equals, so two null ids count as a match. The index found is
     * stored unchanged in selectedPosition. If nothing matches, the selection and the unmatched
     * flag stay as they were and no redraw happens.
     */
    public void setSelectedEntry(Category category) {
        if (category == null) {
            return;
        }
        selectedEntry = category;
        for (int i = 0; i < entries.size(); i++) {
            if (Objects.equals(category.getId(), entries.get(i).getId())) {
                selectedPosition = i;
                unmatched = false;
                break;
            }
        }
        if (!unmatched) {
            notifyDataSetChanged();
        }
    }

    public void setEntries(List<Category> entries) {
        this.entries = entries;
        if (entries != null) {
            entryCount = entries.size();
        }
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving edit mode always clears any pending edit and hides the delete icon.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        pendingEdit = false;
        deletePosition = -1;
        notifyDataSetChanged();
    }

    public Category getEntry(int position) {
        return entries.get(position);
    }

    /**
     * With 3 entries and a header this gives 5 rows: the header, three entries and the
     * placeholder. From 7 entries on, the count stays at 8 or 7, the placeholder disappears, and
     * entries past the seventh are never shown.
     */
    @Override
    public int getCount() {
        if (entryCount >= 7) {
            return headerless ? 7 : 8;
        } else {
            return headerless ? entryCount + 1 : entryCount + 2;
        }
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_phrase, parent, false);
            holder = new ItemViewHolder();
            holder.layout = (MyRelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.textField = (EditText) convertView.findViewById(R.id.edit_text_content);
            holder.placeholderView = (ImageView) convertView.findViewById(R.id.content_placeholder);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_delete);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.img_edit);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Each bind first resets text, icons, selection and placeholder, because a recycled row
        // keeps the previous row's state.
        holder.textField.setText(null);
        holder.deleteIcon.setVisibility(View.GONE);
        holder.editIcon.setVisibility(View.GONE);
        // With a header, the highlight shows only while unmatched is still true. Headerless, it
        // shows only after setSelectedEntry has found a match.
        boolean isSelected = headerless ? !unmatched : unmatched;
        holder.layout.setSelected(position == selectedPosition && isSelected);
        holder.layout.setDispatch(!editMode);
        holder.placeholderView.setVisibility(View.GONE);
        // This branch covers every row except the header row, which gets a fixed label and is
        // never editable.
        if (headerless || position != 0) {
            if (editMode && !pendingEdit) {
                holder.textField.setEnabled(true);
                holder.editIcon.setVisibility(View.VISIBLE);
            } else {
                holder.textField.setEnabled(false);
                holder.editIcon.setVisibility(View.GONE);
            }
            // The delete icon shows only on the row picked by an edit icon tap, and only in edit
            // mode.
            if (editMode && deletePosition == position) {
                holder.deleteIcon.setVisibility(View.VISIBLE);

            } else {
                holder.deleteIcon.setVisibility(View.GONE);
            }
            if (position == getCount() - 1) {
                // The last row holds an entry only when the list is full. Headerless with 7
                // entries there are 7 rows, and 7 >= 7 gives an entry. With 3 entries there are 4
                // rows, and 3 < 4 gives the placeholder.
                boolean isEntryRow = headerless ? entryCount >= getCount() : entryCount >= getCount() - 1;
                if (isEntryRow) {
                    Category entry = getEntry(headerless ? position : position - 1);
                    holder.textField.setText(entry.getName());
                    holder.placeholderView.setVisibility(View.GONE);
                    holder.textField.setTag(entry);
                } else {
                    // The placeholder row is editable in every mode and never shows icons. Its
                    // null tag tells EditFocusListener that the typed name is a new entry.
                    holder.placeholderView.setVisibility(View.VISIBLE);
                    holder.textField.setEnabled(true);
                    holder.textField.setClickable(true);
                    holder.deleteIcon.setVisibility(View.GONE);
                    holder.editIcon.setVisibility(View.GONE);
                    holder.layout.setDispatch(false);
                    holder.textField.setTag(null);
                }
            } else {
                Category entry = getEntry(headerless ? position : position - 1);
                holder.textField.setText(entry.getName());
                holder.placeholderView.setVisibility(View.GONE);
                holder.textField.setTag(entry);
            }
        } else {
            holder.textField.setText("全部");
            holder.textField.setEnabled(false);
            holder.placeholderView.setVisibility(View.GONE);
            holder.layout.setDispatch(true);
        }

        // New listeners are created on every bind so that each one holds the row's current
        // position, which can change when a view is recycled.
        holder.editIcon.setOnClickListener(new EditModeClickListener(this, position));

        holder.deleteIcon.setOnClickListener(new SelectClickListener(this, position));

        holder.layout.setOnTouchListener(new TouchBlockListener(this, position));


        holder.layout.setOnClickListener(new EntryClickListener(this, position));

        holder.textField.setOnFocusChangeListener(new EditFocusListener(this, holder));

        return convertView;
    }

}
