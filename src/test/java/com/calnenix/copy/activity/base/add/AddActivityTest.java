/*
 * Robolectric tests for the phrase editor fill the title and content fields, pick a category from
 * the popup list, and press save, save-and-continue or cancel. They then read the results back
 * through DatabaseHelper. seed() stores one category before each test, so row 0 of the popup is
 * that category and row 1 is the row where a new category name is typed. Drafts are checked
 * through the draft file, which exists after an editor with unsaved text is destroyed and is gone
 * after a save.
 */
package com.calnenix.copy.activity.base.add;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnenix.copy.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {
    /**
     * Reached through getInstance, so the assertions read the screen's saves back from the same
     * helper.
     */
    DatabaseHelper db;
    /**
     * Id of the only seeded category. saveCategory is given a null id, so the id is looked up
     * afterwards.
     */
    long work;

    @Before
    public void seed() {
        db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        db.saveCategory(null, "工作");
        work = db.getCategories().get(0).getId();
    }

    /**
     * Advances the main looper by 100 ms so queued work runs before a test reads views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void type(AddActivity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.add_title_edit)).setText(title);
        ((EditText) activity.findViewById(R.id.add_content_edit)).setText(content);
    }

    /**
     * Opens the category popup from the select text and lets the list lay out. It returns the
     * clickable item_layout of the given row, and getChildAt counts only laid-out children.
     */
    static View popupRow(AddActivity activity, int position) {
        activity.findViewById(R.id.add_classify_select_text).performClick();
        idle();
        ListView list = (ListView) activity.classifyPopup.getContentView();
        return list.getChildAt(position).findViewById(R.id.item_layout);
    }

    static String text(AddActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newPhraseIsStoredWithItsCategoryAndTheScreenCloses() {
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
        // With no id extra the editor opens in create mode and shows the create title in the
        // header.
        assertEquals("新建", text(activity, R.id.titleView));
        type(activity, "地址", "北京路1号");
        // Choosing row 0 closes the popup and writes the category name into the select text.
        popupRow(activity, 0).performClick();
        assertFalse(activity.classifyPopup.isShowing());
        assertEquals("工作", text(activity, R.id.add_classify_select_text));
        // The header's right icon saves the phrase and finishes the screen.
        activity.findViewById(R.id.rightIconView).performClick();

        Content saved = db.getContents(work).get(0);
        assertEquals("地址", saved.getTitle());
        assertEquals("北京路1号", saved.getText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMissingFieldIsToldAndNothingIsStored() {
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
        View save = activity.findViewById(R.id.rightIconView);
        // The fields are checked in the order title, content, category, and a title of only a
        // space counts as missing. Each click after fixing one field shows the next missing one,
        // nothing reaches the database, and the screen stays open.
        type(activity, " ", "x");
        save.performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        type(activity, "t", "");
        save.performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        type(activity, "t", "x");
        save.performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getAllContents().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveAndKeepClearsTheFormButKeepsTheCategory() {
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
        type(activity, "地址", "北京路1号");
        popupRow(activity, 0).performClick();
        // add_focus_mark saves and keeps the screen open. It stores the phrase, empties both text
        // fields and keeps the chosen category, so the second phrase goes to the same category
        // without reopening the popup.
        activity.findViewById(R.id.add_focus_mark).performClick();

        assertEquals(1, db.getContents(work).size());
        assertEquals("", text(activity, R.id.add_title_edit));
        assertEquals("", text(activity, R.id.add_content_edit));
        assertEquals("工作", text(activity, R.id.add_classify_select_text));
        assertFalse(activity.isFinishing());
        type(activity, "电话", "123");
        activity.findViewById(R.id.add_focus_mark).performClick();
        assertEquals(2, db.getContents(work).size());
    }

    @Test
    public void aHalfTypedPhraseIsKeptAsTheNextOnesDraftUntilSaved() {
        // The first editor is torn down with text but without saving, which leaves a draft file.
        // The next new editor fills its fields from that file, and a successful save deletes it.
        ActivityController<AddActivity> first = Robolectric.buildActivity(AddActivity.class).setup();
        type(first.get(), "草稿", "未完");
        first.pause().stop().destroy();
        assertTrue(first.get().getDraftFile().exists());

        AddActivity next = Robolectric.buildActivity(AddActivity.class).setup().get();
        assertEquals("草稿", text(next, R.id.add_title_edit));
        assertEquals("未完", text(next, R.id.add_content_edit));
        popupRow(next, 0).performClick();
        next.findViewById(R.id.rightIconView).performClick();
        assertEquals(1, db.getContents(work).size());
        assertFalse(next.getDraftFile().exists());
    }

    @Test
    public void editUpdatesThePhraseInPlaceAndCancelKeepsNoDraft() {
        // Seeded with a use count of 4 so the test can show that editing keeps it; saveContent
        // assigns the id that the intent then carries.
        Content phrase = new Content(null, new Date(), new Date(), 4, "地址", "北京路1号", work);
        db.saveContent(phrase);
        // The phrase id is passed under the DAO's Id property name, which puts the editor in edit
        // mode: edit title, fields loaded from the row, category shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddActivity.class)
                .putExtra(ContentDao.Properties.Id.name, phrase.getId().longValue());
        AddActivity activity = Robolectric.buildActivity(AddActivity.class, intent).setup().get();
        assertEquals("修改", text(activity, R.id.titleView));
        assertEquals("北京路1号", text(activity, R.id.add_content_edit));
        assertEquals("工作", text(activity, R.id.add_classify_select_text));
        ((EditText) activity.findViewById(R.id.add_content_edit)).setText("上海路2号");
        // The save updates the same row: the text changes, the use count stays 4, and no second
        // row appears.
        activity.findViewById(R.id.rightIconView).performClick();
        Content saved = db.findContentById(phrase.getId());
        assertEquals("上海路2号", saved.getText());
        assertEquals(4, saved.getUseCount());
        assertEquals(1, db.getAllContents().size());

        // A second edit session changes the title and then cancels with the header's left icon.
        // The activity finishes, destroying it leaves no draft, and the stored title is unchanged.
        ActivityController<AddActivity> again = Robolectric.buildActivity(AddActivity.class, intent).setup();
        ((EditText) again.get().findViewById(R.id.add_title_edit)).setText("改了");
        again.get().findViewById(R.id.iconView).performClick();
        assertTrue(again.get().isFinishing());
        again.pause().stop().destroy();
        assertFalse(again.get().getDraftFile().exists());
        assertEquals("地址", db.findContentById(phrase.getId()).getTitle());
    }

    @Test
    public void aNameTypedInThePopupsPlaceholderRowAddsACategoryToChoose() {
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
        // Row 1 is the placeholder row below the single category. A down/up touch pair is
        // delivered before the click, and the popup must still be showing afterward.
        View row = popupRow(activity, 1);
        long time = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        row.performClick();
        idle();
        assertTrue(activity.classifyPopup.isShowing());
        EditText placeholder = row.findViewById(R.id.edit_text_content);
        placeholder.requestFocus();
        placeholder.setText("家");
        // Called by hand with the layout's bottom growing from 1000 (old) to 2000 (new); that
        // change commits the typed name as the second category.
        activity.onLayoutChange(null, 0, 0, 0, 2000, 0, 0, 0, 1000);
        assertEquals("家", db.getCategories().get(1).getName());

        idle();
        // After the list refreshes, row 1 is the new category; choosing it shows its name and sets
        // activity.classify to its id.
        ListView list = (ListView) activity.classifyPopup.getContentView();
        list.getChildAt(1).findViewById(R.id.item_layout).performClick();
        assertEquals("家", text(activity, R.id.add_classify_select_text));
        assertEquals(db.getCategories().get(1).getId(), activity.classify.getId());
    }
}
