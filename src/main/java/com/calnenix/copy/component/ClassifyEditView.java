/*
 * A single-line text field for a category name; getContent returns what was typed with spaces
 * trimmed.
 */
package com.calnenix.copy.component;

import android.content.Context;
import android.widget.EditText;

/**
 * The field of the category name dialog.
 */
public class ClassifyEditView extends EditText {
    public ClassifyEditView(Context context) {
        super(context);
        setSingleLine(true);
        setHint("分类名称");
    }

    public void setContent(String content) {
        setText(content);
        // Puts the cursor after the preset text.
        setSelection(length());
    }

    public String getContent() {
        // Trimmed, so a name of only spaces comes back empty and EditConfirmListener ignores it.
        return getText().toString().trim();
    }
}
