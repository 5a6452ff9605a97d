/*
 * Keeps navigation inside KWCompanyActivity's WebView: each link is loaded into the same view, and
 * returning true tells WebView the URL has been handled.
 */
package com.calnenix.copy.activity.base.aboutus;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the company site's links inside the same WebView.
 */
class CompanyWebViewClient extends WebViewClient {
    final KWCompanyActivity activity;

    CompanyWebViewClient(KWCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
