package com.solridor.studentapp.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CustomInput; its look comes from the layout it is declared in.
 */
public class DefaultInput extends CustomInput {

    public DefaultInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
