/*
 * Handles a tap on a history row. It copies the tapped clip through the activity, and only if that
 * succeeds it bumps the clip's use count in the activity's record list and raises the stored total
 * copy count. It then checks milestones, saves the clip, redraws the list and plays a sound.
 */
package com.calnenix.copy;

import android.view.View;
import android.widget.AdapterView;

import com.calnenix.copy.db.Content;
import com.calnenix.copy.prefs.SharedPrefs;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    HistoryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Content clip = (Content) parent.getAdapter().getItem(position);
        long totalCount = SharedPrefs.getInstance().getCopyCount();
        // When copyPhrase returns false, every update below is skipped, so a failed copy leaves
        // all counts unchanged.
        if (clip != null && activity.copyPhrase(clip)) {
            for (Content it : activity.records) {
                // Records are matched by id value, not by reference. The total copy count rises
                // only when a matching record is found, and then only once, because of the break.
                if (it.getId().longValue() == clip.getId().longValue()) {
                    it.setUseCount(it.getUseCount() + 1);
                    ++totalCount;
                    break;
                }
            }
            SharedPrefs.getInstance().setCopyCount(totalCount);
            activity.checkMilestone();
            activity.dbHelper.updateContent(clip);
            activity.recordAdapter.notifyDataSetChanged();
            activity.playSound();
        }
    }
}
