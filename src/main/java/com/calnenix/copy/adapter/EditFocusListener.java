/*
 * Reacts to focus changes on a category name field. Text over four characters shows a warning
 * toast and nothing else. Gaining focus hides the placeholder image. Losing focus with empty text
 * shows the placeholder again; otherwise the text is reported along with the category held in the
 * field's tag.
 */
package com.calnenix.copy.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calnenix.copy.common.ToastUtil;
import com.calnenix.copy.db.Category;

class EditFocusListener implements View.OnFocusChangeListener {
    final PhraseListAdapter owner;
    final ItemViewHolder holder;

    EditFocusListener(PhraseListAdapter owner, ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String text = holder.textField.getText().toString();
        // The length check runs before the focus check, so a five-character name warns on both
        // focus gain and focus loss and is never reported.
        if (!TextUtils.isEmpty(text) && text.length() > 4) {
            ToastUtil.show(owner.context, "只允许4个汉字以内");
        } else if (hasFocus) {
            holder.placeholderView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(text)) {
                holder.placeholderView.setVisibility(View.VISIBLE);
            } else if (owner.actionListener != null) {
                // The placeholder row's field has a null tag, so a name typed there reaches
                // onEntryEdited with a null category.
                Category category = (Category) holder.textField.getTag();
                owner.actionListener.onEntryEdited(category, text);
            }
        }
    }
}
