/*
 * Reruns the search in SearchActivity after each edit of the search box.
 */
package com.calnenix.copy.activity.base.search;

import android.text.Editable;
import android.text.TextUtils;

import com.calnenix.copy.view.SimpleTextWatcher;

/**
 * Searches as the user types; an empty box shows the hint again.
 */
class SearchTextWatcher extends SimpleTextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so a box holding only spaces counts as empty and resets the results state
        // instead of searching.
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            activity.setResultState(true, true);
        } else {
            activity.performSearch(keyword);
        }
    }
}
