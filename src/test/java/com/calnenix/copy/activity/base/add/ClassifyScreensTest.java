/*
 * Robolectric tests cover the category grid, choosing a category for another screen, a category's
 * phrase list, and search. seed() stores two categories and gives the first one two phrases, with
 * use counts 0 and 3. The helpers drive views the same way in every test: child() runs the main
 * looper before reading a laid-out child, popup() and confirm() act on the latest popup or dialog,
 * and swipe() drags a list row left and taps an item of the menu that opens. nextStarted() and
 * clipboard() read back what the screens did.
 */
package com.calnenix.copy.activity.base.add;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.search.SearchActivity;
import com.calnenix.copy.component.ClassifyEditView;
import com.calnenix.copy.db.CategoryDao;
import com.calnenix.copy.db.Content;
import com.calnenix.copy.db.ContentDao;
import com.calnenix.copy.db.DatabaseHelper;

import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ClassifyScreensTest {
    /**
     * Application context used to build the intents for the screens under test.
     */
    Context app;
    DatabaseHelper db;
    /**
     * work and home hold the ids of the two seeded categories, in the order getCategories returns
     * them.
     */
    long work;
    long home;

    @Before
    public void seed() {
        app = RuntimeEnvironment.getApplication();
        db = DatabaseHelper.getInstance(app);
        db.saveCategory(null, "工作");
        db.saveCategory(null, "家");
        work = db.getCategories().get(0).getId();
        home = db.getCategories().get(1).getId();
        // Use counts 0 and 3; the detail test expects the count-3 phrase to come first in its
        // list.
        db.saveContent(new Content(null, new Date(), new Date(), 0, "地址", "北京路1号", work));
        db.saveContent(new Content(null, new Date(), new Date(), 3, "电话", "123", work));
    }

    /**
     * Runs 100 ms of main looper time first so adapter views have laid out their rows; position
     * counts visible children.
     */
    static View child(ViewGroup parent, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return parent.getChildAt(position);
    }

    /**
     * The most recent popup shown in the app, so it must be read right after the action that opens
     * it.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Types the name into the dialog's ClassifyEditView and presses the positive button. It then
     * idles the main looper so anything the button left queued runs before the test checks the
     * database.
     */
    static void confirm(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ClassifyEditView) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Swipes the row to the left and taps the swipe menu's item.
     */
    static void swipe(ListView list, int position, int item) {
        // Only the row's vertical centre is used; the drag itself runs along the list.
        View row = child(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // The drag starts 10 px inside the right edge and ends at x = 10, with the events 10 ms
        // apart. For a 480 px wide list that is a 460 px move to the left.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 10, y, 0));
        ((ViewGroup) popup().getContentView()).getChildAt(item).performClick();
    }

    static String clipboard() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void categoryGridCountsAddsRenamesDeletesAndSwitchesMode() {
        ClassifyActivity activity = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid);
        // The grid has one cell per category plus a trailing add cell, so two categories give 3
        // cells. The first cell's count shows its 2 phrases.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("2", ((TextView) child(grid, 0).findViewById(R.id.count_text)).getText().toString());

        // The add icon in the trailing cell opens the name dialog, and confirming appends a third
        // category.
        child(grid, 2).findViewById(R.id.add_icon).performClick();
        confirm("朋友");
        assertEquals("朋友", db.getCategories().get(2).getName());

        // The right icon toggles gridMode, which shows a check icon on each cell. Tapping a check
        // opens a popup whose first item renames the category, with the dialog pre-filled with the
        // current name, and whose second item deletes it.
        View rightIcon = activity.findViewById(R.id.rightIconView);
        rightIcon.performClick();
        assertTrue(activity.gridMode);
        assertEquals(View.VISIBLE, child(grid, 0).findViewById(R.id.check_icon).getVisibility());
        child(grid, 1).findViewById(R.id.check_icon).performClick();
        popup().getContentView().findViewById(R.id.popup_first).performClick();
        assertEquals("家", ((ClassifyEditView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getContent());
        confirm("老家");
        assertEquals("老家", db.findCategoryById(home).getName());

        child(grid, 0).findViewById(R.id.check_icon).performClick();
        popup().getContentView().findViewById(R.id.popup_second).performClick();
        // Deleting a category also removes its phrases.
        assertNull(db.findCategoryById(work));
        assertTrue(db.getContents(work).isEmpty());
        rightIcon.performClick();
        assertFalse(activity.gridMode);

        // After the rename and delete, home and the added category remain, so deleting home leaves
        // the added one at index 0. With none left, refreshList shows the empty layout and hides
        // the grid, and its add button opens the same name dialog.
        db.deleteCategory(home);
        db.deleteCategory(db.getCategories().get(0).getId());
        activity.refreshList();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        activity.findViewById(R.id.empty_add).performClick();
        confirm("新的");
        assertEquals(1, db.getCategories().size());
    }

    @Test
    public void aTapReturnsTheCategoryWhenChoosingElseOpensItsDetail() {
        // With fromClassify set, tapping a cell's content ends the screen with RESULT_OK and that
        // category's id. Without it, tapping a name starts the detail screen for that id.
        Intent choose = new Intent(app, ClassifyActivity.class).putExtra("fromClassify", true);
        ClassifyActivity chooser = Robolectric.buildActivity(ClassifyActivity.class, choose).setup().get();
        child((GridView) chooser.findViewById(R.id.grid), 1).findViewById(R.id.content_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(home, shadowOf(chooser).getResultIntent().getLongExtra(CategoryDao.Properties.Id.name, -1));

        ClassifyActivity browser = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        child((GridView) browser.findViewById(R.id.grid), 0).findViewById(R.id.name_text).performClick();
        Intent detail = nextStarted();
        assertEquals(ClassifyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(work, detail.getLongExtra(CategoryDao.Properties.Id.name, -1));
    }

    /**
     * Opens the detail screen for a category id passed under the DAO's Id property name.
     */
    ClassifyDetailActivity detail(long categoryId) {
        Intent intent = new Intent(app, ClassifyDetailActivity.class).putExtra(CategoryDao.Properties.Id.name, categoryId);
        return Robolectric.buildActivity(ClassifyDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailListsPhrasesToCopyShareEditAndAdd() {
        // A category with no phrases shows the empty layout.
        assertEquals(View.VISIBLE, detail(home).findViewById(R.id.content_empty_layout).getVisibility());
        ClassifyDetailActivity activity = detail(work);
        ListView list = activity.findViewById(R.id.detail_list);
        assertEquals("电话", activity.contents.get(0).getTitle());

        // Row 1 is the count-0 phrase and row 0 the count-3 one. Menu item 0 copies the row's text
        // to the clipboard; item 1 starts a chooser whose inner intent carries the text.
        swipe(list, 1, 0);
        assertEquals("北京路1号", clipboard());
        swipe(list, 0, 1);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("123", share.getStringExtra(Intent.EXTRA_TEXT));

        // A row tap opens a popup; its first item starts the editor with the phrase id and the
        // CLASSIFY_DETAIL flag set.
        list.performItemClick(child(list, 1), 1, 1);
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.popup_first).performClick();
        Intent edit = nextStarted();
        assertEquals(activity.contents.get(1).getId().longValue(), edit.getLongExtra(ContentDao.Properties.Id.name, -1));
        assertTrue(edit.getBooleanExtra("CLASSIFY_DETAIL", false));

        // The right icon starts the editor. Building it from that intent shows this category
        // fixed: its name is in the select text and that control is disabled.
        activity.findViewById(R.id.rightIconView).performClick();
        AddActivity add = Robolectric.buildActivity(AddActivity.class, nextStarted()).setup().get();
        assertEquals("工作", add.classifyText.getText().toString());
        assertFalse(add.classifyText.isEnabled());
    }

    @Test
    public void searchListsMatchesToEditAndCopy() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        ListView results = activity.findViewById(R.id.search_result_list);
        // Search hides the header's left icon. Results follow each setText at once: a term with no
        // match shows both empty layouts, while a term found in a phrase's text shows the list
        // with one row.
        assertEquals(View.GONE, activity.findViewById(R.id.iconView).getVisibility());
        input.setText("没有");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_empty_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_empty_layout).getVisibility());
        input.setText("北京");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());

        // Results offer the same row popup and swipe menu as the detail list.
        results.performItemClick(child(results, 0), 0, 0);
        popup().getContentView().findViewById(R.id.popup_first).performClick();
        assertEquals(AddActivity.class.getName(), nextStarted().getComponent().getClassName());
        swipe(results, 0, 0);
        assertEquals("北京路1号", clipboard());
    }
}
