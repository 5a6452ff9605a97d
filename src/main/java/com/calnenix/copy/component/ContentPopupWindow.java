/*
 * Action popup for one phrase: the base class gets both button labels and the click listener, and
 * setContent titles the popup with the phrase's title.
 */
package com.calnenix.copy.component;

import android.app.Activity;
import android.view.View;

import com.calnenix.copy.db.Content;

/**
 * A phrase's actions: edit (popup_first), copy (popup_second), cancel.
 */
public class ContentPopupWindow extends ActionPopupWindow {
    public ContentPopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity, listener, "编辑", "复制");
    }

    public void setContent(Content content) {
        setTitle(content.getTitle());
    }
}
