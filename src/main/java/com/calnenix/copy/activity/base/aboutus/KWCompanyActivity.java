/*
 * Shows a company web page in a WebView with the shared header hidden. onCreate sets the content
 * view first, because both the WebView lookup and headerView depend on the inflated base layout.
 * It then finds the WebView, hides the header, and loads the page with JavaScript, zoom and a
 * CompanyWebViewClient holding this activity.
 */
package com.calnenix.copy.activity.base.aboutus;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calnenix.copy.R;
import com.calnenix.copy.activity.base.BaseActivity;

public class KWCompanyActivity extends BaseActivity {
    private WebView webView;

    private void initViews() {
        webView = (WebView) findViewById(R.id.webView);
    }

    private void initHeader() {
        headerView.hide();
    }

    private void setupWebView() {
        webView.loadUrl("http://www.vendor.example");
        webView.setWebViewClient(new CompanyWebViewClient(this));
        WebSettings settings = webView.getSettings();
        // JavaScript and built-in zoom controls are on, and setSupportZoom(true) lets the page be
        // zoomed at all.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // A transparent background color plus a background drawable with zero alpha lets the layout
        // behind the WebView show through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        Drawable background = webView.getBackground();

        if (background != null) {
            background.setAlpha(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kwcompany);

        initViews();
        initHeader();
        setupWebView();
    }
}
