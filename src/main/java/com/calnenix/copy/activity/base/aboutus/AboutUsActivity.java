/*
 * Shows the about screen. It hides the shared header, writes the app version into companyButton,
 * and routes taps through one AboutUsClickListener, which compares the tapped view with the bound
 * fields. The update button opens a bottom share popup whose buttons go to AboutUsPopupListener,
 * and that listener calls back into BaseActivity.shareApp. Leaving by the back key or the back
 * button finishes the activity with a slide-out animation.
 */
package com.calnenix.copy.activity.base.aboutus;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.BaseActivity;
import com.calnenix.copy.component.MenuPopupWindow;
import com.calnenix.copy.component.ShareButtonsView;

public class AboutUsActivity extends BaseActivity {
    /**
     * Package-visible so AboutUsClickListener can identify the tapped view by reference.
     */
    ImageView backButton;
    TextView feedbackButton;
    TextView updateButton;
    TextView companyButton;
    ImageView companyLogo;

    private void bindViews(){
        backButton = (ImageView)findViewById(R.id.backButton);
        feedbackButton = (TextView)findViewById(R.id.feedbackButton);
        updateButton = (TextView)findViewById(R.id.updateButton);
        companyButton = (TextView)findViewById(R.id.companyButton);
        companyLogo = (ImageView)findViewById(R.id.companyLogo);
    }

    private ShareButtonsView shareButtonsView;

    private void initShareButtons(){
        headerView.hide();
        shareButtonsView = new ShareButtonsView(this);
    }

    private void bindClickListeners(){
        AboutUsClickListener listener = new AboutUsClickListener(this);
        backButton.setOnClickListener(listener);
        feedbackButton.setOnClickListener(listener);
        updateButton.setOnClickListener(listener);
        companyButton.setOnClickListener(listener);
        companyLogo.setOnClickListener(listener);
    }

    /**
     * Holds the open popup so showSharePopup can replace it and AboutUsPopupListener can dismiss
     * it on any tap.
     */
    MenuPopupWindow sharePopup;
    /**
     * Created during construction, before onCreate; the listener only keeps the activity reference
     * until a tap.
     */
    private View.OnClickListener popupClickListener = new AboutUsPopupListener(this);

    final void showSharePopup(){
        // Dismisses any earlier popup first, so at most one share popup is open at a time.
        if(sharePopup != null){
            sharePopup.dismiss();
            sharePopup = null;
        }

        sharePopup = new MenuPopupWindow(this, popupClickListener);
        // Anchored to the bottom of aboutUsLayout with no offset.
        sharePopup.showAtLocation((View) findViewById(R.id.aboutUsLayout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Needs companyButton bound first. Version name "1.2" gives "Version1.2".
     * If the lookup fails, the text is left unchanged.
     */
    public void showVersion(){
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pinfo.versionName;
            companyButton.setText("Version" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters: setContentView binds headerView, bindViews must precede showVersion and the
     * listeners, and initShareButtons needs headerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        bindViews();
        initShareButtons();
        showVersion();
        bindClickListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            // 0 gives no enter animation to the screen below, while the closing screen slides out
            // to the right.
            overridePendingTransition(0, R.anim.slide_out_to_right);
        }
        return false;
    }
}
