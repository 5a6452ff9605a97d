/*
 * Base for the app's activities. It wraps each subclass layout in a shared frame whose header back
 * icon finishes the activity, and it hides the soft keyboard when a touch lands outside the
 * focused text field. It also offers copy, share and update helpers. headerView and
 * inputMethodManager are set only inside setContentView, so subclasses must call it before using
 * either. Copying records the last copied phrase through MyApplication so the same phrase is not
 * copied twice in a row. Swipe menus, update checks and the header back action are handled by the
 * small listener classes in this package.
 */
package com.calnenix.copy.activity.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.calnenix.copy.MyApplication;
import com.calnenix.copy.R;
import com.calnenix.copy.common.AppUtils;
import com.calnenix.copy.common.ShareUtil;
import com.calnenix.copy.component.ActivityHeaderView;
import com.calnenix.copy.db.Content;
import com.calnenix.copy.db.DatabaseHelper;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.Objects;

public class BaseActivity extends FragmentActivity {
    /**
     * Null until setContentView runs; dispatchTouchEvent checks for null before hiding the
     * keyboard.
     */
    protected InputMethodManager inputMethodManager;
    protected ActivityHeaderView headerView;

    private FrameLayout contentContainer;
    private RelativeLayout bodyLayout;
    private ImageView iconView;
    private TextView titleView;

    public DatabaseHelper dbHelper;

    private int state = 0;

    /**
     * Looks up the views of base_layout, so it has to run after base_layout is inflated in each
     * setContentView overload.
     */
    private void initViews(){
        headerView = (ActivityHeaderView)findViewById(R.id.headerView);
        contentContainer = (FrameLayout)findViewById(R.id.contentContainer);
        bodyLayout = (RelativeLayout)findViewById(R.id.bodyLayout);
        iconView = (ImageView)findViewById(R.id.iconView);
        titleView = (TextView)findViewById(R.id.titleView);

        headerView.setLeftIconWithListener(R.drawable.ic_top_bar_back, new HeaderBackListener(this));
        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(R.layout.base_layout);

        initViews();

        // Inflates with attachToRoot true into contentContainer, so the subclass content sits
        // inside the shared frame under the header.
        getLayoutInflater().inflate(layoutResId, contentContainer, true);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.base_layout);

        initViews();

        // Same wrapping for a view built in code.
        contentContainer.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Singleton helper obtained with the application rather than the activity.
        dbHelper = DatabaseHelper.getInstance(getApplication());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down, move and pointer-down events may hide the keyboard, and the check runs before
        // the event is passed on so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                || ev.getAction() == MotionEvent.ACTION_MOVE
                || ev.getAction() == MotionEvent.ACTION_POINTER_DOWN) {

            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev) && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);

        } else {
            // Other actions go straight to the window's view hierarchy, falling back to
            // onTouchEvent when no view consumes them.
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    // true when the focused view is an EditText and the touch falls outside its bounds
    protected boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            // Bounds are in window coordinates, and the comparisons are strict, so a touch exactly
            // on an edge counts as outside. For a field at left 10 with width 100, x 50 keeps the
            // keyboard, while x 10 or x 110 hides it.
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    String updateUrl = "http://app.vendor.example/update.php";
    /**
     * The returned listener shows showUpdateDialog for update statuses 0 and 2.
     */
    public UmengUpdateListener createUpdateListener(){
        return new UpdateCheckListener(this);
    }

    /**
     * A null response shows nothing. The dialog window gets alpha 0.8 before it is shown.
     * Confirming opens updateUrl in a browser, and cancelling has no listener.
     */
    void showUpdateDialog(UpdateResponse updateInfo){
        if(updateInfo == null){
            return;
        }

        String updateLog = updateInfo.updateLog;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Copy Plus 新版发布，前往更新？")
                .setMessage(updateLog)
                .setPositiveButton("确定", new UpdateConfirmListener(this))
                .setNegativeButton("取消", null)
                .create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.8f;
        window.setAttributes(lp);

        dialog.show();
    }

    //可复制规则检测
    public boolean copyPhrase(Content phrase){
        boolean result = false;
        if(phrase == null){
            return false;
        }

        // Refuses the copy when the stored last-copied phrase has the same id; Objects.equals also
        // treats two null ids as equal.
        if(MyApplication.loadStore(this) != null){
            Content p = MyApplication.loadStore(this);
            if(Objects.equals(phrase.getId(), p.getId())){
                return false;
            }
        }

        // The phrase is stored only when AppUtils.copyText reports success, so a failed copy keeps
        // the previous phrase as the duplicate guard.
        result = AppUtils.copyText(this, phrase.getText());
        if(result){
            MyApplication.saveStore(this, phrase);
        }

        return result;
    }

    /**
     * What the swipe menu of createMenuCreator does: item 0 copies the phrase, item 1 shares its
     * text.
     */
    public void swipeAction(Content phrase, int index){
        if(index == 0){
            copyPhrase(phrase);
        }else{
            // Shares the phrase text through the system chooser, using the phrase title as the
            // chooser title.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, phrase.getText());
            startActivity(Intent.createChooser(intent, phrase.getTitle()));
        }
    }

    public SwipeMenuCreator createMenuCreator(){
        // The activity is passed both as owner and as the context used to build the menu items.
        return new ActionMenuCreator(this, this);
    }

    /**
     * true shares to a chat session with a short title, while false shares to the timeline with
     * the same text as both title and description. Both pass the download link.
     */
    public void shareApp(boolean isToSession){
        MyApplication application = (MyApplication)getApplication();

        if(isToSession){
            ShareUtil.shareToSession("Copy+", "Copy Plus - 最便捷的常用语复制助手", null, "http://app.vendor.example/download.php", application);
        }else{
            ShareUtil.shareToTimeline("Copy Plus - 最便捷的常用语复制助手", "Copy Plus - 最便捷的常用语复制助手", null, "http://app.vendor.example/download.php", application);
        }
    }
}
