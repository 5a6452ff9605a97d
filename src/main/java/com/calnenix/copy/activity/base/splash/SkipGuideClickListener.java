package com.calnenix.copy.activity.base.splash;

import android.content.Context;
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
		// The guide is shown once: later starts go from the splash to the main screen.
		activity.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("firstRun", false).apply();
		// Finishing the guide keeps it off the back stack once the main screen opens.
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
