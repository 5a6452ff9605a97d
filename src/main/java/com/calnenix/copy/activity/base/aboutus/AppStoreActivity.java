/*
 * Shows a download page in a full-screen WebView with the shared header hidden. onCreate sets the
 * content view, then binds the WebView before setupWebView uses it, and the page gets an
 * AppStoreWebViewClient holding this activity.
 */
package com.calnenix.copy.activity.base.aboutus;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.BaseActivity;

public class AppStoreActivity extends BaseActivity {
    private WebView webView;

    private void initViews(){
        // headerView exists only after setContentView, which onCreate calls first.
        headerView.hide();
    }

    private void bindViews(){
        webView = (WebView)findViewById(R.id.webView);
    }

    /**
     * JavaScript and zoom are enabled. A transparent background color and a background drawable with zero
     * alpha make the WebView transparent over the layout.
     */
    private void setupWebView(){
        webView.loadUrl("http://app.vendor.example/download.php");
        webView.setWebViewClient(new AppStoreWebViewClient(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        webView.setBackgroundColor(Color.TRANSPARENT);
        Drawable background = webView.getBackground();
        if(background != null){
            background.setAlpha(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bindViews, since the WebView lives in the layout inflated inside the
        // shared frame.
        setContentView(R.layout.activity_appstore);
        bindViews();
        initViews();
        setupWebView();
    }
}
