package com.solridor.studentapp.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CustomInput; its look comes from the layout it is declared in.
 */
public class StyleInput extends CustomInput {

    public StyleInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
