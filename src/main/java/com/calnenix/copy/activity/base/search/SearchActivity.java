/*
 * Searches stored contents as the user types into the search field. SearchTextWatcher is attached
 * to the input, and performSearch queries the database, prepares the results and attaches a fresh
 * ClipItemAdapter for each query before resetting searchPending. setResultState switches between
 * the empty placeholder and the result list, and separately between the hint text and the history
 * layout. Tapping a result opens a bottom popup, and editing opens AddActivity with the content
 * id.
 */
package com.calnenix.copy.activity.base.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.BaseActivity;
import com.calnenix.copy.activity.base.add.AddActivity;
import com.calnenix.copy.adapter.ClipItemAdapter;
import com.calnenix.copy.component.ContentPopupWindow;
import com.calnenix.copy.db.Content;
import com.calnenix.copy.db.ContentDao;
import com.calnenix.copy.common.AppUtils;

import java.util.List;

/*
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    private ImageView backButton;

    private EditText searchInput;

    private LinearLayout emptyLayout;

    private ImageView clearButton;

    private TextView hintText;

    private RelativeLayout historyLayout;

    private TextView cancelText;

    private TextView clearHistoryText;

    private SwipeMenuListView resultList;

    ClipItemAdapter resultAdapter;

    ContentPopupWindow popupWindow;

    Content selectedContent;

    List<Content> results;

    /**
     * Cleared when performSearch finishes.
     */
    boolean searchPending = false;

    private View.OnClickListener popupClickListener = new PopupClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        bindViews();

        setupTitle();

        setupSwipeMenu();

        bindListeners();
    }

    private void setupTitle() {
        // Resets the shared header; this screen uses its own back button and input field.
        headerView.reset();
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.search_back);
        searchInput = (EditText) findViewById(R.id.search_input);
        emptyLayout = (LinearLayout) findViewById(R.id.search_empty_layout);
        clearButton = (ImageView) findViewById(R.id.search_input_clear);
        hintText = (TextView) findViewById(R.id.search_hint_text);
        // The history layout is bound from the content_empty_layout id.
        historyLayout = (RelativeLayout) findViewById(R.id.content_empty_layout);
        cancelText = (TextView) findViewById(R.id.search_cancel);
        clearHistoryText = (TextView) findViewById(R.id.search_history_clear);
        resultList = (SwipeMenuListView) findViewById(R.id.search_result_list);
    }

    private void bindListeners() {

        backButton.setOnClickListener(new BackClickListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        resultList.setOnMenuItemClickListener(new MenuItemClickListener(this));

        resultList.setOnItemClickListener(new ItemClickListener(this));
    }

    private void setupSwipeMenu() {
        SwipeMenuCreator creator = createMenuCreator();
        resultList.setMenuCreator(creator);
    }

    void performSearch(String str) {
        // Each search builds a new adapter rather than updating the old one, so results never mix
        // across queries.
        results = dbHelper.searchContents(str);
        AppUtils.prepareList(results);
        resultAdapter = new ClipItemAdapter(this, results);
        resultList.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();

        // A null result counts as not empty, so the list stays visible; zero matches gives true
        // and shows the placeholder.
        boolean isResultEmpty = results != null && results.size() == 0;
        searchPending = false;

        // Passes isSearch false, so after each completed search the history layout shows and the
        // hint text hides.
        setResultState(isResultEmpty, false);
    }

    void showPopup(Content content) {
        this.selectedContent = content;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new ContentPopupWindow(this, popupClickListener);
        popupWindow.showAtLocation((View) findViewById(R.id.search_root_view), Gravity.BOTTOM, 0, 0);
        popupWindow.setContent(content);

        popupWindow.setOnDismissListener(new DismissListener(this));

    }

    void setResultState(boolean empty, boolean isSearch) {
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        resultList.setVisibility(empty ? View.GONE : View.VISIBLE);

        // isSearch true shows the hint and hides history; false does the reverse, independent of
        // the empty flag.
        if (isSearch) {
            hintText.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
        }
    }

    void openEditActivity(Content content) {
        Intent intent = new Intent(this, AddActivity.class);
        // Sends only the content id; unlike the detail screen, no CLASSIFY_DETAIL flag is added.
        intent.putExtra(ContentDao.Properties.Id.name, content.getId().longValue());
        startActivity(intent);
    }
}
