/*
 * Reacts to a choice in the category popup on AddActivity by closing the popup and, when a
 * category was picked, storing it and showing its name in the normal text color.
 */
package com.calnenix.copy.activity.base.add;

import com.calnenix.copy.R;
import com.calnenix.copy.common.StringUtils;
import com.calnenix.copy.db.Category;
import com.calnenix.copy.view.OnClassifySelectedListener;

class AddClassifySelectListener implements OnClassifySelectedListener {
	final AddActivity activity;

	AddClassifySelectListener(AddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onClassifySelected(Category category, int position) {
		activity.classifyPopup.dismiss();
		// A null category still closes the popup but leaves the previous choice and label
		// unchanged.
		if (category != null) {
			activity.classify = category;
			activity.classifyText.setTextColor(activity.getResources().getColor(R.color.font1));
			activity.classifyText.setText(StringUtils.nullToEmpty(activity.classify.getName()));
		}
	}
}
