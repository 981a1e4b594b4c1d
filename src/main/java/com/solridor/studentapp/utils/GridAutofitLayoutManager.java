package com.solridor.studentapp.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid with as many columns of about 160dp as fit in the given width (pixels), at least one.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {

    public GridAutofitLayoutManager(Context context, int totalWidth) {
        super(context, Math.max(1, totalWidth / (int) (160 * context.getResources().getDisplayMetrics().density)));
    }
}
