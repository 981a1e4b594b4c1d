/*
 * Stand-in for the stepperindicator library's StepperIndicator (com.rakshakhegde:stepper-indicator),
 * which no registry serves here. Written from the app's use only (CartActivityView): a row of
 * step labels, one per page of a ViewPager, "1 Review  2 Payment". The current step is bold in the
 * indicator colour, steps already done are in the line-done colour, the rest in the label colour.
 */
package com.rakshakhegde.stepperindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class StepperIndicator extends LinearLayout {

    private ViewPager viewPager;
    private CharSequence[] labels;
    private int indicatorColor = Color.BLACK;
    private int labelColor = Color.GRAY;
    private int lineDoneColor = Color.DKGRAY;

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One step a page of the pager's adapter (set it first); the current step follows the pager.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        update();
    }

    public void setLabels(CharSequence[] labels) {
        this.labels = labels;
        update();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        update();
    }

    public void setLabelColor(int color) {
        labelColor = color;
        update();
    }

    public void setLineDoneColor(int color) {
        lineDoneColor = color;
        update();
    }

    private void update() {
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView step = new TextView(getContext());
            step.setText((i + 1) + (labels != null && i < labels.length ? " " + labels[i] : ""));
            step.setGravity(Gravity.CENTER);
            step.setTextColor(i == current ? indicatorColor : i < current ? lineDoneColor : labelColor);
            step.setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
