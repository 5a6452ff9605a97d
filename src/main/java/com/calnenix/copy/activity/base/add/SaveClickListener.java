/*
 * Save button handler: clears the keep-category flag, then closes AddActivity only when saveRecord
 * reports success.
 */
package com.calnenix.copy.activity.base.add;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final AddActivity activity;

	SaveClickListener(AddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.keepEditingAfterSave = false;
		boolean status = activity.saveRecord();
		// On a validation failure the screen stays open with the toast shown.
		if (status) {
			activity.finish();
		}
	}
}
