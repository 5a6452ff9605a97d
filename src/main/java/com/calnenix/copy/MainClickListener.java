/*
 * Routes taps on the main screen's buttons to MainActivity by view id. One instance is set on all
 * five buttons.
 */
package com.calnenix.copy;

import android.content.Intent;
import android.view.View;

import com.calnenix.copy.activity.base.aboutus.AboutUsActivity;
import com.calnenix.copy.activity.base.add.AddActivity;

/**
 * The main screen's buttons: the category list, a new phrase, the about screen, and the list's
 * edit mode and close.
 */
class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // An id that matches none of the branches does nothing.
        if (id == R.id.main_category_button) {
            activity.expandMenu();
        } else if (id == R.id.main_add_button) {
            activity.startActivity(new Intent(activity, AddActivity.class));
        } else if (id == R.id.main_about_button) {
            activity.startActivity(new Intent(activity, AboutUsActivity.class));
        } else if (id == R.id.main_edit_button) {
            activity.toggleEditMode();
        } else if (id == R.id.main_collapse_button) {
            activity.collapseMenu();
        }
    }
}
