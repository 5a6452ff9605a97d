/*
 * Cancel button handler for AddActivity.
 */
package com.calnenix.copy.activity.base.add;

import android.view.View;

import java.io.File;

class CancelClickListener implements View.OnClickListener {


	final AddActivity activity;

	CancelClickListener(AddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// In edit mode it clears the form and deletes the draft so onDestroy saves nothing. For a
		// new entry the typed text survives as a draft.
		if (activity.isEditMode()) {
			activity.resetForm();
			File file = activity.getDraftFile();
			file.delete();
		}
		activity.finish();
	}


}
