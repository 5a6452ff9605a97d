/*
 * Robolectric tests that drive activities, the database and the shared settings together,
 * asserting on what the user would see: started intents, clipboard text, toasts, dialogs and list
 * rows. Each test starts from two seeded categories with one phrase each, and advances the main
 * looper by hand so that posted and delayed work runs.
 */
package com.calnenix.copy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calnenix.copy.activity.base.aboutus.AboutUsActivity;
import com.calnenix.copy.activity.base.add.AddActivity;
import com.calnenix.copy.activity.base.splash.GuideActivity;
import com.calnenix.copy.activity.base.splash.SplashActivity;
import com.calnenix.copy.common.AppUtils;
import com.calnenix.copy.db.Category;
import com.calnenix.copy.db.Content;
import com.calnenix.copy.db.DatabaseHelper;
import com.calnenix.copy.prefs.SharedPrefs;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    Application app;
    DatabaseHelper db;
    /**
     * Ids of the two seeded categories, read back after insert because AUTOINCREMENT assigns them.
     */
    long work;
    long home;

    @Before
    public void seed() {
        app = RuntimeEnvironment.getApplication();
        db = DatabaseHelper.getInstance(app);
        // Inserted in this order, so getCategories, which sorts by id, gives work at index 0 and
        // home at index 1.
        db.saveCategory(null, "工作");
        db.saveCategory(null, "家");
        work = db.getCategories().get(0).getId();
        home = db.getCategories().get(1).getId();
        // Use counts 0 and 3 matter: the main list shows the more used greeting first, as
        // tappingAPhraseCopiesItOnceAndCountsIt checks.
        db.saveContent(new Content(null, new Date(), new Date(), 0, "地址", "北京路1号", work));
        db.saveContent(new Content(null, new Date(), new Date(), 3, "问候", "你好", home));
    }

    static void idle(long millis) {
        // Runs the main-looper tasks due within the given time, moving the fake clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted() {
        // Takes the oldest activity start recorded by the application, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent afterSplash() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Polls up to 50 rounds, each sleeping 100 ms of real time and idling the looper 100 ms;
        // null means the splash started nothing in that time.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            idle(100);
            next = nextStarted();
        }
        return next;
    }

    MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static View row(ListView list, int position) {
        idle(100);
        // getChildAt counts only on-screen children, so the adapter position is shifted by the
        // first visible one; idling first lets the list lay out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void startShowsTheGuideOnceThenGoesStraightToTheMainScreen() throws Exception {
        // The first launch goes from the splash to the guide.
        Intent guide = afterSplash();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        idle(2000);
        // Tapping the first guide image starts the main screen and finishes the guide.
        activity.findViewById(R.id.guide_first_image).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second launch goes straight to the main screen, so having seen the guide is kept
        // between launches.
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void theMainScreenAsksTheUpdateAgentWhoseDialogOpensTheUpdatePage() {
        UpdateResponse response = new UpdateResponse();
        response.updateLog = "修复了问题";
        // Answer code 0 with a response makes the main screen show a dialog whose message is the
        // update log; its positive button starts a view intent for the update page.
        UmengUpdateAgent.setAnswer(0, response);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        idle(2000);
        guide.findViewById(R.id.guide_first_image).performClick();
        Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        idle(10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复了问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app.vendor.example/update.php", browser.getDataString());

        // Resetting the shadow clears the first dialog, so the null check below sees only dialogs
        // from this second main screen.
        ShadowAlertDialog.reset();
        UmengUpdateAgent.setAnswer(3, null);
        main();
        idle(10);
        UmengUpdateAgent.setAnswer(1, null);
        assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void mainMenuOpensTheAddAndAboutScreens() {
        MainActivity activity = main();
        // Each button must start its own screen; nextStarted takes the intents in the order they
        // were started.
        activity.findViewById(R.id.main_add_button).performClick();
        assertEquals(AddActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.main_about_button).performClick();
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tappingAPhraseCopiesItOnceAndCountsIt() {
        MainActivity activity = main();
        ListView list = activity.findViewById(R.id.main_list);
        // Records are ordered by use: the greeting with count 3 is first, the address with 0
        // second.
        assertEquals("问候", activity.records.get(0).getTitle());
        Content address = activity.records.get(1);
        // Tapping position 1 copies the address text, raises its stored use count and the total
        // copy count to 1, stores it as the last copied phrase, and highlights only that row.
        list.performItemClick(row(list, 1), 1, 1);

        assertEquals("北京路1号", clipboard(activity));
        assertEquals(1, db.findContentById(address.getId()).getUseCount());
        assertEquals(1, SharedPrefs.getInstance().getCopyCount());
        assertEquals(address.getId(), MyApplication.loadStore(activity).getId());
        int highlight = activity.getResources().getColor(R.color.transparent_lighter);
        assertEquals(highlight, ((ColorDrawable) row(list, 1).getBackground()).getColor());
        assertNotEquals(highlight, ((ColorDrawable) row(list, 0).getBackground()).getColor());

        // A second tap on the same phrase changes neither counter, so a repeat copy is not
        // counted.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(1, SharedPrefs.getInstance().getCopyCount());
        assertEquals(1, db.findContentById(address.getId()).getUseCount());
    }

    @Test
    public void theSamePhraseIsNotCopiedTwiceWhateverItsId() {
        MainActivity activity = main();
        Content phrase = new Content(200L, new Date(), new Date(), 0, "t", "x", work);
        // copyPhrase reports whether it copied: the same id and text again give false, a new id
        // with new text gives true, and null gives false.
        assertTrue(activity.copyPhrase(phrase));
        assertFalse(activity.copyPhrase(new Content(200L, new Date(), new Date(), 0, "t", "x", work)));
        assertTrue(activity.copyPhrase(new Content(201L, new Date(), new Date(), 0, "t", "y", work)));
        assertFalse(activity.copyPhrase(null));
    }

    @Test
    public void everyHundredthCopyIsToldWithAToast() {
        MainActivity activity = main();
        // Starting at 98, the first copy makes 99 with no toast and the second, a different
        // phrase, makes 100, which is told in a toast.
        SharedPrefs.getInstance().setCopyCount(98);
        ListView list = activity.findViewById(R.id.main_list);
        list.performItemClick(row(list, 0), 0, 0);
        assertNull(ShadowToast.getTextOfLatestToast());
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("已累计复制100次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchShowsMatchesByTitleOrTextAndTheBlankViewForNone() {
        MainActivity activity = main();
        EditText search = activity.findViewById(R.id.main_search_edit);
        View blank = activity.findViewById(R.id.main_blank);
        // Search runs on each text change and matches title or text: first the address text, then
        // the greeting title.
        search.setText("北京");
        assertEquals(1, activity.records.size());
        search.setText("问候");
        assertEquals("问候", activity.records.get(0).getTitle());
        // No match empties the adapter and shows the blank view; clearing the field brings back
        // both phrases and hides it.
        search.setText("没有");
        assertEquals(0, activity.recordAdapter.getCount());
        assertEquals(View.VISIBLE, blank.getVisibility());
        search.setText("");
        assertEquals(2, activity.recordAdapter.getCount());
        assertEquals(View.GONE, blank.getVisibility());
    }

    @Test
    public void categoryListFiltersAddsRenamesAndDeletes() {
        MainActivity activity = main();
        // The category button swaps the menu for the expanded category list; idling lets the
        // opening finish.
        activity.findViewById(R.id.main_category_button).performClick();
        idle(300);
        assertEquals(View.VISIBLE, activity.expandedLayout.getVisibility());
        assertEquals(View.GONE, activity.menuLayout.getVisibility());
        ListView categories = activity.findViewById(R.id.main_category_list);

        // Row 0 lists all phrases and rows 1 and 2 the seeded categories, so row 2 filters to the
        // home phrase and closes the list.
        row(categories, 2).findViewById(R.id.item_layout).performClick();
        assertEquals(1, activity.records.size());
        assertEquals("问候", activity.records.get(0).getTitle());
        assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
        activity.findViewById(R.id.main_category_button).performClick();
        idle(300);
        // Reopening shows the chosen row selected and the others not.
        assertTrue(row(categories, 2).findViewById(R.id.item_layout).isSelected());
        assertFalse(row(categories, 1).findViewById(R.id.item_layout).isSelected());
        row(categories, 0).findViewById(R.id.item_layout).performClick();
        assertEquals(2, activity.records.size());
        activity.findViewById(R.id.main_category_button).performClick();
        idle(300);

        // Row 3, after the two categories, is the placeholder for a new one: typing a name and
        // dropping focus saves it as the third category.
        row(categories, 3).findViewById(R.id.item_layout).performClick();
        EditText placeholder = row(categories, 3).findViewById(R.id.edit_text_content);
        placeholder.requestFocus();
        placeholder.setText("朋友");
        placeholder.clearFocus();
        assertEquals("朋友", db.getCategories().get(2).getName());

        // The edit button makes existing rows editable; losing focus renames the work category in
        // the database.
        activity.findViewById(R.id.main_edit_button).performClick();
        EditText first = row(categories, 1).findViewById(R.id.edit_text_content);
        first.requestFocus();
        first.setText("公司");
        first.clearFocus();
        assertEquals("公司", db.findCategoryById(work).getName());

        // The edit icon shows the delete icon for its row; deleting removes the category and its
        // phrase, leaves one record in view, and row 1, now the next category, shows the edit icon
        // again.
        row(categories, 1).findViewById(R.id.img_edit).performClick();
        View delete = row(categories, 1).findViewById(R.id.img_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertNull(db.findCategoryById(work));
        assertTrue(db.getContents(work).isEmpty());
        assertEquals(1, activity.records.size());
        assertEquals(View.GONE, row(categories, 1).findViewById(R.id.img_delete).getVisibility());
        assertEquals(View.VISIBLE, row(categories, 1).findViewById(R.id.img_edit).getVisibility());
    }

    @Test
    public void mediaBroadcastsMoveTheStore() {
        MyApplication application = (MyApplication) app;
        // The storage path follows each broadcast, external files when mounted and internal files
        // when unmounted; the shadow state is set first to match.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
        idle(10);
        assertEquals(app.getExternalFilesDir(null), application.storagePath);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
        idle(10);
        assertEquals(app.getFilesDir(), application.storagePath);
    }

    @Test
    public void prepareListPutsTheMostUsedFirstAndKeepsNull() {
        // A null list comes back as null.
        assertNull(AppUtils.prepareList(null));
        List<Content> list = new ArrayList<Content>(Arrays.asList(
                new Content(1L, null, null, 1, "a", "a", 0), new Content(2L, null, null, 5, "b", "b", 0),
                new Content(3L, null, null, 1, "c", "c", 0)));
        // Sorting is done in place by use count, highest first; ids 1 and 3, tied at 1, keep their
        // order, so the result is 2, 1, 3.
        assertSame(list, AppUtils.prepareList(list));
        assertEquals(Arrays.asList(2L, 1L, 3L), Arrays.asList(list.get(0).getId(), list.get(1).getId(), list.get(2).getId()));
    }
}
