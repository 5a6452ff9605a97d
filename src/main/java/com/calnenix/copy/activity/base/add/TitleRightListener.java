/*
 * Opens AddActivity to write a new phrase in the category that ClassifyDetailActivity is showing.
 */
package com.calnenix.copy.activity.base.add;

import android.content.Intent;
import android.view.View;

/**
 * A new phrase in this category.
 */
class TitleRightListener implements View.OnClickListener {
    final ClassifyDetailActivity activity;

    TitleRightListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddActivity.class);
        // The id is unboxed here, so the category needs a non-null id; AddActivity receives it
        // with a true flag under the second key.
        intent.putExtra("isClassifyDetailId", activity.category.getId().longValue());
        intent.putExtra("CLASSIFY_DETAIL", true);
        activity.startActivity(intent);
    }
}
