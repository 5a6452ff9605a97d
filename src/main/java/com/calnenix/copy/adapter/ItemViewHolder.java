/*
 * Caches one phrase row's views so that getView looks them up once per inflated view rather than
 * on every bind.
 */
package com.calnenix.copy.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import com.calnenix.copy.view.MyRelativeLayout;

class ItemViewHolder {
    EditText textField;
    ImageView placeholderView;
    MyRelativeLayout layout;
    ImageView editIcon;
    ImageView deleteIcon;
}
