package com.solridor.studentapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field: a layout holding one edit field made here, which takes android:text,
 * android:hint and android:inputType from the layout XML.
 */
public class CustomInput extends LinearLayout {

    // obtainStyledAttributes needs these in ascending id order
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};

    private final android.widget.EditText editText;
    private final Drawable normalBackground;

    public CustomInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalBackground = getBackground();
        editText = new AppCompatEditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        editText.setText(a.getText(0));
        editText.setHint(a.getText(1));
        if (a.hasValue(2)) {
            editText.setInputType(a.getInt(2, 0));
        }
        a.recycle();
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public android.widget.EditText getEditText() {
        return editText;
    }

    /**
     * True marks the input with a pale red background; false restores the layout's background and
     * clears the field's own error.
     */
    public void setError(boolean error) {
        if (error) {
            setBackground(new ColorDrawable(0x33FF0000));
        } else {
            setBackground(normalBackground);
            editText.setError(null);
        }
    }
}
