/*
 * Shows the stored categories in a grid backed by ClassifyAdapter. When the database returns an
 * empty category list, an empty placeholder replaces the grid. onCreate binds views, reads the
 * intent extras, builds the adapter through refreshList and then attaches listeners; bindListeners
 * dereferences the adapter, so it must come last. onResume reloads the list and clears dialogOpen.
 * Helpers show a name-edit dialog, show a bottom popup for a tapped category, switch between two
 * icon and adapter modes, return a chosen category id as the activity result, or open the detail
 * screen.
 */
package com.calnenix.copy.activity.base.add;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.BaseActivity;
import com.calnenix.copy.adapter.ClassifyAdapter;
import com.calnenix.copy.component.ClassifyEditView;
import com.calnenix.copy.component.ClassifyPopupWindow;
import com.calnenix.copy.db.Category;
import com.calnenix.copy.db.CategoryDao;
import com.calnenix.copy.db.DatabaseHelper;

/*
 * 分类
 */
public class ClassifyActivity extends BaseActivity {

    private RelativeLayout emptyLayout;
    private TextView emptyTitle;
    private TextView addButton;
    private GridView gridView;

    ClassifyAdapter adapter;

    ClassifyPopupWindow popupWindow;

    Category selectedCategory;

    boolean gridMode;

    boolean fromClassify;

    // 分类id
    private long categoryId;

    // 是否在dialog状态
    boolean dialogOpen;

    /**
     * Doubles as the mode flag: toggleGridMode checks this value against icon_list to decide which
     * way to switch.
     */
    private int iconResId = R.drawable.icon_list;

    private View.OnClickListener popupClickListener = new PopupClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_classify);
        bindViews();

        setupTitle();

        // Runs after setupTitle so the categoryId read from the intent reaches the adapter, and
        // before bindListeners, which needs the adapter to exist.
        refreshList();

        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the list is loaded twice on first launch; on return
        // from another screen it picks up categories changed there.
        refreshList();

        dialogOpen = false;
    }

    private void setupTitle() {
        headerView.setTitle("分类");

        headerView.setRightIcon(iconResId);

        fromClassify = getIntent().getBooleanExtra("fromClassify", false);
        // Holds -1 when the launching intent carries no id extra.
        categoryId = getIntent().getLongExtra(CategoryDao.Properties.Id.name, -1);
    }

    private void bindViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        emptyTitle = (TextView) findViewById(R.id.empty_title);
        addButton = (TextView) findViewById(R.id.empty_add);
        gridView = (GridView) findViewById(R.id.grid);
    }

    private void bindListeners() {
        adapter.setOnCategoryActionListener(new CategoryActionListener(this));

        headerView.setRightIconListener(new RightIconListener(this));

        addButton.setOnClickListener(new AddClickListener(this));
    }

    /**
     * Deletes by id only; the grid keeps showing the category until refreshList runs.
     */
    void removeCategory(Category category) {
        dbHelper.deleteCategory(category.getId());
    }

    // 刷新list
    void refreshList() {

        // When getCategories returns null, the placeholder and header icon keep their previous
        // state, but the adapter is still created or updated below with that null.
        if (dbHelper.getCategories() != null) {
            if (dbHelper.getCategories().size() == 0) {
                setListVisible(false);

                headerView.hideRightIcon();
            } else {
                setListVisible(true);

                headerView.showRightIcon();
            }
        }

        // The adapter is built once and reused; later refreshes push the new list and categoryId
        // through updateData.
        if (adapter == null) {
            adapter = new ClassifyAdapter(this, dbHelper.getCategories(), categoryId);
            gridView.setAdapter(adapter);
        } else {
            adapter.updateData(dbHelper.getCategories(), categoryId);
        }
        adapter.notifyDataSetChanged();
    }

    // edit dialog
    void showEditDialog(final Category category) {
        dialogOpen = true;
        final ClassifyEditView editView = new ClassifyEditView(this);
        if (category != null) {
            editView.setContent(category.getName());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its two buttons, whose listeners
        // receive this activity.
        builder.setCancelable(false);
        builder.setTitle("请输入分类名称");

        builder.setView(editView);
        builder.setPositiveButton("确定", new EditConfirmListener(this, editView, category));
        builder.setNegativeButton("取消", new EditCancelListener(this));
        builder.create().show();
    }

    // popup
    void showPopup(Category category) {
        // Keeps the tapped category in selectedCategory, where code holding this activity can read
        // it after a popup button is pressed.
        this.selectedCategory = category;
        // Only one popup exists at a time: any earlier one is dismissed before the new one is
        // built.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new ClassifyPopupWindow(this, popupClickListener);
        popupWindow.showAtLocation((View) findViewById(R.id.root_view), Gravity.BOTTOM, 0, 0);
        popupWindow.setCategory(category);
    }

    void deleteCategory(Category category) {
        DatabaseHelper.getInstance(this).deleteCategory(category.getId());
    }

    /**
     * Example: starting at icon_list, one call sets icon_grid and gridMode true; a second call
     * goes back to icon_list and false.
     */
    void toggleGridMode() {
        if (iconResId == R.drawable.icon_list) {
            iconResId = R.drawable.icon_grid;
            gridMode = true;
        } else {
            iconResId = R.drawable.icon_list;
            gridMode = false;
        }
        headerView.updateRightIcon(iconResId, true);
        adapter.setGridMode(gridMode);
        adapter.notifyDataSetChanged();
    }

    private void setListVisible(boolean isShow) {
        emptyLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        gridView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * A null category does nothing; otherwise the id goes back under the same key this screen
     * reads its own id from, with RESULT_OK, and the activity finishes.
     */
    void returnCategory(Category category) {
        if (category != null) {
            Intent intent = new Intent(this, AddActivity.class);
            intent.putExtra(CategoryDao.Properties.Id.name, category.getId());
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }

    // 进入detail
    void openDetail(Category category) {
        if (category != null) {
            Intent intent = new Intent(this, ClassifyDetailActivity.class);
            intent.putExtra(CategoryDao.Properties.Id.name, category.getId());
            startActivity(intent);
        }
    }

}
