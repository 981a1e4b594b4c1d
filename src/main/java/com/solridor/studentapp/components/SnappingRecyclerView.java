package com.solridor.studentapp.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * A RecyclerView that can settle each scroll with an item lined up in the middle.
 */
public class SnappingRecyclerView extends RecyclerView {

    private SnapHelper snapHelper;

    public SnappingRecyclerView(Context context) {
        super(context);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * enabled turns snapping on or off; oneItemPerFling moves at most one item per fling, as a
     * pager does, instead of letting a fling run over several items before it snaps.
     */
    public void setSnapEnabled(boolean enabled, boolean oneItemPerFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
            snapHelper = null;
        }
        if (enabled) {
            snapHelper = oneItemPerFling ? new PagerSnapHelper() : new LinearSnapHelper();
            snapHelper.attachToRecyclerView(this);
        }
    }
}
