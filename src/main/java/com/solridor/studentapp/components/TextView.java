/*
 * Subclasses AppCompatTextView with the three standard view constructors, each passing straight to
 * the parent, so layouts can name this package's TextView.
 */
package com.solridor.studentapp.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextView extends AppCompatTextView {

    public TextView(Context context) {
        super(context);
    }

    /**
     * This is the two-argument constructor that layout inflation uses for views declared in XML.
     */
    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
