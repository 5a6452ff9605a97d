/*
 * Keeps navigation inside AppStoreActivity's WebView: each link is loaded into the same view, and
 * returning true tells WebView the URL has been handled.
 */
package com.calnenix.copy.activity.base.aboutus;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the download page's links inside the same WebView.
 */
class AppStoreWebViewClient extends WebViewClient {
    final AppStoreActivity activity;

    AppStoreWebViewClient(AppStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
