/*
 * A single category cell that inflates component_classify_item into itself, binds its subviews,
 * applies a default look and wires click and touch listeners that receive this view. setData shows
 * the category name and its content count from the database. Two methods switch between the add
 * icon and the content layout, and applyState recolours text and background and picks the check
 * icon from the checked flag and a type code.
 */
package com.calnenix.copy.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnenix.copy.R;
import com.calnenix.copy.db.Category;
import com.calnenix.copy.db.DatabaseHelper;

public class ClassifyItemView extends RelativeLayout {

    Category data;
    OnAddListener addListener;

    private RelativeLayout contentLayout;

    private ImageView checkIcon;

    private TextView nameText;

    private TextView countText;

    private TextView labelText;

    private ImageView addIcon;

    public ClassifyItemView(final Context context) {
        super(context);
        init();
    }

    public ClassifyItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.component_classify_item, this);
        bindViews(view);

        applyDefaults();

        bindListeners();
    }

    private void bindViews(View view) {
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
        checkIcon = (ImageView) view.findViewById(R.id.check_icon);
        nameText = (TextView) view.findViewById(R.id.name_text);
        countText = (TextView) view.findViewById(R.id.count_text);
        labelText = (TextView) view.findViewById(R.id.label_text);

        addIcon = (ImageView) view.findViewById(R.id.add_icon);
    }

    private void applyDefaults() {
        contentLayout.setBackgroundResource(R.drawable.bg_white);
        checkIcon.setImageResource(R.drawable.icon_uncheck);

        // The selector lets count and label colours follow view state; setTextColor and applyState
        // later replace it with plain colours.
        ColorStateList stateList = getContext().getResources().getColorStateList(R.color.selector_folder_text);
        if (stateList != null) {
            countText.setTextColor(stateList);
            labelText.setTextColor(stateList);
        }
    }

    private void bindListeners() {
        addIcon.setOnClickListener(new DeleteClickListener(this));

        checkIcon.setOnClickListener(new AddIconClickListener(this));

        // One listener is shared by the layout and the name text, so a tap on either takes the
        // same path.
        OnClickListener clickListener = new ItemClickListener(this);

        contentLayout.setOnClickListener(clickListener);

        nameText.setOnClickListener(clickListener);

        contentLayout.setOnTouchListener(new TouchListener(this));

    }

    /**
     * showAddIcon and showContentLayout are opposites; only one of the two areas is visible after
     * either call.
     */
    public void showAddIcon() {
        addIcon.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    public void setChecked(boolean isChecked) {
        // Type 1 selects the ic_classify_selected check icon when checked.
        applyState(isChecked, 1);
    }

    public void showContentLayout() {
        addIcon.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void setAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    public void setData(Category category) {
        // A null category is replaced by a new Category before its fields are read.
        if (category == null) {
            category = new Category();
        }
        this.data = category;
        nameText.setText(category.getName());

        // 设置子类显示数目
        int size = DatabaseHelper.getInstance(getContext()).countContents(category.getId().longValue());
        // The empty-string prefix turns the int into text; passing the int to setText would make
        // Android treat it as a resource id.
        countText.setText("" + size);

    }

    public void setDeleteIcon(boolean isShow) {
        if (checkIcon != null) {
            // INVISIBLE keeps the icon's space, so the row layout does not shift when it hides.
            checkIcon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setTextColor(boolean hasSelected) {
        nameText.setTextColor(hasSelected ? getResources().getColor(R.color.font_green) : getResources().getColor(R.color.font_dark));
        countText.setTextColor(hasSelected ? getResources().getColor(R.color.font_green) : getResources().getColor(R.color.font_dark));
        labelText.setTextColor(hasSelected ? getResources().getColor(R.color.font_green) : getResources().getColor(R.color.font_dark));
    }

    void applyState(boolean isChecked, int type) {
        nameText.setTextColor(getResources().getColor(isChecked ? R.color.font_selected : R.color.font_dark));
        countText.setTextColor(getResources().getColor(isChecked ? R.color.font_selected : R.color.font_dark));
        labelText.setTextColor(getResources().getColor(isChecked ? R.color.font_selected : R.color.font_dark));
        contentLayout.setBackgroundResource(isChecked ? R.drawable.bg_select_green : R.drawable.bg_white);

        // Example: applyState(true, 1) gives the green background, font_selected text and
        // ic_classify_selected; (true, 0) gives ic_classify_default; true with any other type
        // leaves the icon as it was; false always gives ic_classify_normal.
        if (!isChecked) {
            checkIcon.setImageResource(R.mipmap.ic_classify_normal);
        } else if (type == 1) {
            checkIcon.setImageResource(R.mipmap.ic_classify_selected);
        } else if (type == 0) {
            checkIcon.setImageResource(R.mipmap.ic_classify_default);
        }
    }
}
