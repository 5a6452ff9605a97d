/*
 * Creates a new text record or edits an existing one, and keeps unsaved input as a JSON draft
 * between visits. onCreate binds the views, then initFromIntent picks the mode: a positive record
 * id loads that record for editing, and otherwise a category may be preset and the draft file is
 * restored. The listener classes call back into the package-private members: the two save
 * listeners set keepEditingAfterSave before saveRecord, and the category popup writes classify and
 * classifyText. onDestroy writes the draft file, and a successful save or an edit-mode cancel
 * deletes it.
 */
package com.calnenix.copy.activity.base.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.BaseActivity;
import com.calnenix.copy.common.AppUtils;
import com.calnenix.copy.common.StringUtils;
import com.calnenix.copy.common.ToastUtil;
import com.calnenix.copy.db.Category;
import com.calnenix.copy.db.Content;
import com.calnenix.copy.db.ContentDao;
import com.calnenix.copy.view.ClassifyPopup;

import java.io.File;
import java.util.Date;

import org.apache.commons.io.FileUtils;

/**
 * Implements OnLayoutChangeListener so height changes of the root layout, registered in onResume,
 * can be read as the soft keyboard closing.
 */
public class AddActivity extends BaseActivity implements View.OnLayoutChangeListener {


    private RelativeLayout rootLayout;

    /**
     * Draft file in the app's private files directory. loadDraft reads it, onDestroy writes it,
     * and saveRecord and CancelClickListener delete it.
     */
    final File getDraftFile() {
        return new File(getFilesDir(), "copy.dat");
    }

    private EditText titleEdit;
    private EditText contentEdit;
    TextView classifyText;
    /**
     * Working copy of the record. A positive id on it means edit mode (see isEditMode).
     */
    private final Content draft = new Content(null, new Date(), new Date(), 0, "", "", 0L);

    private TextView anchorView;

    /**
     * Selected category, or null when none is chosen. saveRecord refuses to save while it is null,
     * and AddClassifySelectListener replaces it.
     */
    Category classify;
    private boolean fromClassifyDetail;
    /**
     * Set by the save listeners just before saveRecord. When true, resetForm keeps the chosen
     * category for the next entry.
     */
    boolean keepEditingAfterSave;
    /**
     * Minimum change in root height, in pixels, that counts as the keyboard opening or closing. It
     * stays 0 until initFromIntent sets it.
     */
    private int keyboardThreshold = 0;
    /**
     * Null until the category selector is first opened. onLayoutChange checks it before forwarding
     * keyboard-hidden events.
     */
    ClassifyPopup classifyPopup;

    /**
     * Copies a database record or a restored draft into the working copy and the form, and does
     * nothing on null. The id and use count are carried over so that a later saveRecord in edit
     * mode writes them back.
     */
    private void fillFromRecord(Content record) {
        if (record != null) {
            String title = record.getTitle();
            String text = record.getText();
            draft.setUseCount(record.getUseCount());
            draft.setId(record.getId());
            draft.setTitle(title);
            draft.setText(text);
            // A category preset from the category-detail screen wins. Otherwise the category comes
            // from the record's categoryId.
            if (!fromClassifyDetail || classify == null) {
                classify = dbHelper.findCategoryById(record.getCategoryId());
            }
            titleEdit.setText(title);
            titleEdit.setSelection(title != null? title.length(): 0);
            contentEdit.setText(text);
            contentEdit.setSelection(text != null? text.length(): 0);
            classifyText.setTextColor(getResources().getColor(R.color.font1));

            // isEditMode reads the id just copied, so a restored draft, whose id loadDraft set to
            // null, always takes the else branch.
            if (isEditMode()) {
                classifyText.setText(classify.getName());
            } else {
                if (fromClassifyDetail) {
                    classifyText.setText(classify.getName());
                    classifyText.setFocusable(false);
                } else {
                    // A restored draft keeps its category only when the screen was opened from a
                    // category detail. Otherwise it falls back to the grey placeholder.
                    classify = null;
                    classifyText.setText("选择");
                    classifyText.setTextColor(getResources().getColor(R.color.font3));
                }
            }
        }
    }

    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.add_layout);
        titleEdit = (EditText) findViewById(R.id.add_title_edit);
        contentEdit = (EditText) findViewById(R.id.add_content_edit);
        classifyText = (TextView) findViewById(R.id.add_classify_select_text);
        anchorView = (TextView) findViewById(R.id.add_focus_mark);
    }

    private void initFromIntent() {
        long categoryId = getIntent().getLongExtra("isClassifyDetailId", -1);
        // With no extra the id is -1, and the lookup result may be null, which the check below
        // allows for.
        classify = dbHelper.findCategoryById(categoryId);
        fromClassifyDetail = getIntent().getBooleanExtra("CLASSIFY_DETAIL", false);
        long id = getIntent().getLongExtra(ContentDao.Properties.Id.name, -1);
        // A missing extra leaves -1 here, which isEditMode treats as new-entry mode because only
        // ids above 0 count.
        draft.setId(id);

        classifyText.setEnabled(true);
        if (isEditMode()) {
            headerView.setTitle("修改");
            fillFromRecord(dbHelper.findContentById(id));
        } else {
            if (fromClassifyDetail) {
                if (classify != null) {
                    classifyText.setText(StringUtils.nullToEmpty(classify.getName()));
                    // Locks the category chosen on the detail screen so the user cannot open the
                    // selector.
                    classifyText.setEnabled(false);
                }
            }
            headerView.setTitle("新建");
            loadDraft();
        }
        //计算键盘的高度的标准值
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a display 1920 px high gives a threshold of 640 px.
        keyboardThreshold = dm.heightPixels / 3;
    }

    /**
     * Restores the saved draft into the form. A missing file leaves the form empty, and a read or
     * parse failure is only logged.
     */
    private void loadDraft() {
        File file = getDraftFile();
        if (file.exists()) {
            Gson gson = new Gson();
            try {
                String text = FileUtils.readFileToString(file);
                Content record = gson.fromJson(text, Content.class);
                // Clearing the id makes sure a restored draft is saved as a new record and never
                // as an edit.
                record.setId(null);
                fillFromRecord(record);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindListeners() {
        headerView.setLeftButton(R.drawable.icon_cancel, new CancelClickListener(this));
        headerView.setRightButton(R.drawable.icon_save, new SaveClickListener(this));
        classifyText.setOnClickListener(new ClassifyClickListener(this));
        // Tapping the focus-mark view saves and keeps the screen open for the next entry.
        anchorView.setOnClickListener(new SaveAndKeepClickListener(this));
    }

    /**
     * Builds a new selector on each call, preselects the current category and shows it at the
     * bottom, lifted 60 dp.
     */
    final void showClassifyPopup() {
        classifyPopup = new ClassifyPopup(this, dbHelper, true);
        classifyPopup.setSelectedCategory(classify);
        classifyPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, AppUtils.dpToPx(this, 60.0f));
        classifyPopup.setOnClassifySelectedListener(new AddClassifySelectListener(this));
    }

    /**
     * Clears the working copy and the inputs and returns the screen to new-entry mode. Because the
     * fields are now empty, a later onDestroy writes no draft.
     */
    final void resetForm() {
        headerView.setTitle("新建");
        draft.setId(null);
        draft.setText("");
        draft.setTitle("");
        draft.setCategoryId(0);
        draft.setCreateTime(new Date());
        draft.setUpdateTime(new Date());

        titleEdit.setText("");
        contentEdit.setText("");
        if (! keepEditingAfterSave) {
            classify = null;
            classifyText.setText("选择");
            classifyText.setTextColor(getResources().getColor(R.color.font3));
        }
    }

    /**
     * Checks title, content and category in that order, showing a toast at the first failure and
     * returning false. On success it saves, resets the form, deletes the draft and returns true.
     */
    final boolean saveRecord() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(this, "请填写标题");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请填写内容");
        } else if (classify == null) {
            ToastUtil.show(this, "请选择分类");
        } else {
            Content record;
            // In edit mode the working copy is saved, so its id and use count are kept. A new
            // entry gets a fresh record with a null id.
            if (isEditMode()) {
                record = draft;
                record.setTitle(title);
                record.setText(content);
            } else {
                record = new Content(null, new Date(), new Date(), 0, title, content, 0);
            }
            record.setCategory(classify);
            record.setUpdateTime(new Date());
            dbHelper.saveContent(record);
            // The mode must be read before resetForm, which clears the id and would always switch
            // this to new-entry mode.
            if (isEditMode()) {
                ToastUtil.show(this, "修改成功");
            } else {
                ToastUtil.show(this, "增加成功");
            }
            resetForm();
            //删除草稿
            File draftFile = getDraftFile();
            draftFile.delete();
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null id greater than 0. For example, null or -1 give false and 5 gives
     * true.
     */
    public boolean isEditMode() {
        Long id = null;
        if (draft != null)
            id = draft.getId();
        return id != null && id > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        bindViews();
        initFromIntent();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //保存草稿
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // Writes a draft when the title is non-empty, or when not in edit mode and the content is
        // non-empty. After a successful save both fields are empty, so nothing is written.
        if ((!isEditMode() && !TextUtils.isEmpty(content)) || !TextUtils.isEmpty(title)) {
            draft.setTitle(title);
            draft.setText(content);
            Long categoryId = null;
            if (classify != null) {
                categoryId = classify.getId();
            }
            // Stores 0 when no category is chosen. fillFromRecord looks the category up by this id
            // again on restore.
            draft.setCategoryId(categoryId != null? categoryId: 0);
            try {
                Gson gson = new Gson();
                FileUtils.write(getDraftFile(), gson.toJson(draft));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Ignores layouts where either bottom is 0. Only a growth larger than the threshold is
        // treated as the keyboard closing and forwarded to the popup.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold) { //键盘展开
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold) { //键盘收起
            if (classifyPopup != null) {
                classifyPopup.onKeyboardHidden();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity for the root layout's layout changes so onLayoutChange can track
        // the keyboard.
        rootLayout.addOnLayoutChangeListener(this);

    }
}
