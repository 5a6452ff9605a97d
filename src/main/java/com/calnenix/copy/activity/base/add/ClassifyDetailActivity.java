/*
 * Lists the contents stored under one category in a swipe-menu list, with the category id taken
 * from the launching intent. loadContents looks the category up and, only when it is found, sets
 * the title, loads its contents and attaches a ClipItemAdapter over that same list object.
 * onResume refills the list in place and switches between the list and an empty placeholder. Item
 * taps open a bottom popup, and editing goes to AddActivity.
 */
package com.calnenix.copy.activity.base.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.BaseActivity;
import com.calnenix.copy.adapter.ClipItemAdapter;
import com.calnenix.copy.component.ContentPopupWindow;
import com.calnenix.copy.db.Category;
import com.calnenix.copy.db.CategoryDao;
import com.calnenix.copy.db.Content;
import com.calnenix.copy.db.ContentDao;
import com.calnenix.copy.common.AppUtils;
import com.calnenix.copy.common.StringUtils;

import java.util.ArrayList;

/*
 * 分类详情
 */
public class ClassifyDetailActivity extends BaseActivity {

    private SwipeMenuListView listView;

    private RelativeLayout emptyLayout;

    ClipItemAdapter contentAdapter;

    ArrayList<Content> contents;

    Category category;

    Content selectedContent;

    // 内容pop
    ContentPopupWindow popupWindow;

    private View.OnClickListener popupClickListener = new ContentPopupClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_classify_detail);
        bindViews();

        loadContents();

        setupSwipeMenu();

        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears and refills the list object the adapter already holds, so notifyDataSetChanged
        // redraws without a new adapter. Relies on loadContents having found the category, since
        // category, contents and contentAdapter are only set then.
        contents.clear();
        contents.addAll(dbHelper.getContents(category.getId().longValue()));
        AppUtils.prepareList(contents);
        contentAdapter.notifyDataSetChanged();

        // A count of zero shows the placeholder and hides the list.
        setEmptyState(contentAdapter.getCount() <= 0);

    }

    private void bindViews() {
        listView = (SwipeMenuListView) findViewById(R.id.detail_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.content_empty_layout);
    }

    private void loadContents() {
        // Gives -1 when the extra is missing; findCategoryById decides what that lookup returns.
        long categoryId = getIntent().getLongExtra(CategoryDao.Properties.Id.name, -1);
        category = dbHelper.findCategoryById(categoryId);
        if (category != null) {
            headerView.setTitle(StringUtils.nullToEmpty(category.getName()));
            contents = dbHelper.getContents(category.getId().longValue());
            contentAdapter = new ClipItemAdapter(this, contents);
            listView.setAdapter(contentAdapter);
        }
    }

    private void bindListeners() {

        headerView.setRightButton(R.drawable.icon_edit_blue, new TitleRightListener(this));

        listView.setOnMenuItemClickListener(new MenuItemClickListener(this));

        listView.setOnItemClickListener(new ItemClickListener(this));

    }

    void openEditActivity(Content content) {
        Intent intent = new Intent(this, AddActivity.class);
        intent.putExtra(ContentDao.Properties.Id.name, content.getId().longValue());
        // Marks the edit as started from this screen; the search screen opens AddActivity without
        // this flag.
        intent.putExtra("CLASSIFY_DETAIL", true);
        startActivity(intent);
    }

    private void setupSwipeMenu() {
        SwipeMenuCreator creator = createMenuCreator();
        listView.setMenuCreator(creator);
    }

    void showPopup(Content content) {
        this.selectedContent = content;
        // Only one popup at a time: an earlier one is dismissed first.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new ContentPopupWindow(this, popupClickListener);
        popupWindow.showAtLocation((View) findViewById(R.id.detail_root_view), Gravity.BOTTOM, 0, 0);
        popupWindow.setContent(content);

        // The dismiss listener is attached after showing, and receives this activity.
        popupWindow.setOnDismissListener(new DismissListener(this));

    }

    private void setEmptyState(boolean empty) {
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
