/*
 * Stand-in for the AndroidSwipeLayout library's SwipeLayout (com.daimajia.swipe), which no registry
 * serves here. Written from the app's use only (AddCartListViewHolder looks it up and calls nothing
 * on it). As a layout: the first child is the bottom view (e.g. delete/edit buttons, with
 * layout_gravity="end"), the last child is the surface view drawn over it. Swiping the row to the
 * left slides the surface aside by the bottom view's width to show it; swiping right slides it back.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows the bottom view (when it is visible at all).
     */
    public void open() {
        if (getChildCount() > 1) {
            View bottom = getChildAt(0);
            getChildAt(getChildCount() - 1).setTranslationX(bottom.getVisibility() == VISIBLE ? -bottom.getWidth() : 0);
        }
    }

    /**
     * Covers the bottom view with the surface again.
     */
    public void close() {
        if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).setTranslationX(0);
        }
    }

    /**
     * Takes over a touch from the children once it moves sideways more than it moves up or down.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return false;
    }

    /**
     * A swipe ends on lifting the finger: to the left opens, to the right closes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop) {
                open();
            } else if (dx > touchSlop) {
                close();
            }
        }
        return true;
    }
}
