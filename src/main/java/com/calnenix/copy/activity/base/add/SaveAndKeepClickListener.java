/*
 * Saves the record but leaves AddActivity open. The flag makes resetForm keep the chosen category
 * for the next entry.
 */
package com.calnenix.copy.activity.base.add;

import android.view.View;

class SaveAndKeepClickListener implements View.OnClickListener {
	final AddActivity activity;

	SaveAndKeepClickListener(AddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keepEditingAfterSave = true;
		activity.saveRecord();
	}
}
