/*
 * Shows the stored phrases for the chosen category, or every phrase when none is chosen, beside a
 * menu that can give way to the category list. onCreate builds the views, adapters and listeners
 * once. onResume reloads the categories and then the phrases from dbHelper each time the screen
 * returns, so changes made on other screens appear. The listener objects keep a reference to this
 * activity and act through its package-private fields and methods, such as selectedCategory,
 * editMode, reloadRecords and collapseMenu, which makes those members the state they share.
 */
package com.calnenix.copy;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ListView;

import com.calnenix.copy.activity.base.BaseActivity;
import com.calnenix.copy.adapter.ClipItemAdapter;
import com.calnenix.copy.adapter.PhraseListAdapter;
import com.calnenix.copy.common.ToastUtil;
import com.calnenix.copy.db.Category;
import com.calnenix.copy.db.Content;
import com.calnenix.copy.prefs.SharedPrefs;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

/**
 * The main screen: the phrases, a tap on one copies it; a search box; and a menu that opens the
 * category list, the add screen and the about screen.
 */
public class MainActivity extends BaseActivity {
    /**
     * Still null when onCreate hands it to the adapter; the first real list arrives from
     * reloadRecords in onResume.
     */
    List<Content> records;
    ClipItemAdapter recordAdapter;
    View menuLayout;
    View expandedLayout;
    PhraseListAdapter categoryAdapter;
    /**
     * The category whose phrases are shown; null shows all.
     */
    Category selectedCategory;
    boolean editMode;

    private ListView recordList;
    private View blankView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        headerView.setTitle(getString(R.string.app_name));
        menuLayout = findViewById(R.id.main_menu_layout);
        expandedLayout = findViewById(R.id.main_expanded_layout);
        recordList = (ListView) findViewById(R.id.main_list);
        blankView = findViewById(R.id.main_blank);

        recordAdapter = new ClipItemAdapter(this, records);
        recordList.setAdapter(recordAdapter);
        recordList.setOnItemClickListener(new HistoryItemClickListener(this));
        ((EditText) findViewById(R.id.main_search_edit)).addTextChangedListener(new SearchTextWatcher(this));

        categoryAdapter = new PhraseListAdapter(this, false);
        categoryAdapter.setActionListener(new CategoryListListener(this));
        ((ListView) findViewById(R.id.main_category_list)).setAdapter(categoryAdapter);

        MainClickListener listener = new MainClickListener(this);
        findViewById(R.id.main_category_button).setOnClickListener(listener);
        findViewById(R.id.main_add_button).setOnClickListener(listener);
        findViewById(R.id.main_about_button).setOnClickListener(listener);
        findViewById(R.id.main_edit_button).setOnClickListener(listener);
        findViewById(R.id.main_collapse_button).setOnClickListener(listener);

        // The listener is set before update is called, so it is already in place when the check
        // reports.
        UmengUpdateAgent.setUpdateListener(createUpdateListener());
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Categories come first; reloadRecords then reads selectedCategory, which a category
        // delete may just have cleared to null.
        reloadCategories();
        reloadRecords();
    }

    /**
     * Replaces the whole list reference and hands it to the adapter, rather than changing the old
     * list in place.
     */
    void showRecords(List<Content> list) {
        records = list;
        recordAdapter.setItems(records);
    }

    void reloadRecords() {
        // A null selection asks for every phrase; otherwise only the phrases whose category id
        // matches are loaded.
        showRecords(selectedCategory == null ? dbHelper.getAllContents() : dbHelper.getContents(selectedCategory.getId()));
    }

    void reloadCategories() {
        categoryAdapter.setEntries(dbHelper.getCategories());
    }

    void showBlank(boolean blank) {
        // The two calls are opposite, so exactly one of the placeholder and the list is visible.
        blankView.setVisibility(blank ? View.VISIBLE : View.GONE);
        recordList.setVisibility(blank ? View.GONE : View.VISIBLE);
    }

    /**
     * Every hundredth copy is told with a toast.
     */
    void checkMilestone() {
        long count = SharedPrefs.getInstance().getCopyCount();
        // Zero is excluded, and only exact multiples pass: 200 shows a toast, 250 does not.
        if (count > 0 && count % 100 == 0) {
            ToastUtil.show(this, "已累计复制" + count + "次");
        }
    }

    void playSound() {
        // create returns null when the player cannot be set up, and then no sound plays; on
        // success the completion listener releases the player afterwards.
        MediaPlayer player = MediaPlayer.create(this, R.raw.copy_sound);
        if (player != null) {
            player.setOnCompletionListener(new SoundCompletionListener());
            player.start();
        }
    }

    /**
     * The menu fades out; when the fade ends the category list takes its place.
     */
    void expandMenu() {
        Animation animation = new AlphaAnimation(1f, 0f);
        // Fades from fully opaque to fully transparent over 200 milliseconds.
        animation.setDuration(200);
        animation.setAnimationListener(new ViewSwitchAnimationListener(this));
        menuLayout.startAnimation(animation);
    }

    void collapseMenu() {
        // Undoes the switch at once, with no animation.
        expandedLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    void toggleEditMode() {
        // The flag lives on the activity so that CategoryListListener can apply it again after a
        // delete reloads the categories.
        editMode = !editMode;
        categoryAdapter.setEditMode(editMode);
    }
}
