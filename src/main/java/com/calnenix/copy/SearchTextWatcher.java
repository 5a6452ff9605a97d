/*
 * Filters the activity's record list as the search text changes. Empty text reloads the full list
 * and hides the blank view. Any other text shows the search results, and the blank view appears
 * when nothing matches.
 */
package com.calnenix.copy;

import android.text.Editable;
import android.text.TextUtils;

import com.calnenix.copy.view.SimpleTextWatcher;

class SearchTextWatcher extends SimpleTextWatcher {
    final MainActivity activity;

    SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            activity.reloadRecords();
            activity.showBlank(false);
        } else {
            activity.showRecords(activity.dbHelper.searchContents(keyword));
            // Reads activity.records after showRecords has run; a null list and an empty list both
            // count as no match.
            if (activity.records == null || activity.records.size() <= 0) {
                activity.showBlank(true);
            } else {
                activity.showBlank(false);
            }
        }
    }
}
