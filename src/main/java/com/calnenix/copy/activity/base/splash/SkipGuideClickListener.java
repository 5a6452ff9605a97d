package com.calnenix.copy.activity.base.splash;

import android.content.Intent;
import android.view.View;

import com.calnenix.copy.MainActivity;

class SkipGuideClickListener implements View.OnClickListener {
	final GuideActivity activity;

	SkipGuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Finishing the guide keeps it off the back stack once the main screen opens.
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
