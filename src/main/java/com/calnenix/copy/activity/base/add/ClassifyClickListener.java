/*
 * Opens AddActivity's category selector popup when the category label is tapped.
 */
package com.calnenix.copy.activity.base.add;

import android.view.View;

class ClassifyClickListener implements View.OnClickListener {
	final AddActivity activity;

	ClassifyClickListener(AddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showClassifyPopup();
	}
}
