package com.solridor.studentapp.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapter.DashboardPagerAdapter;
import com.solridor.studentapp.fragment.DashboardFragment;
import com.solridor.studentapp.utils.Misc;

/**
 * Dashboard view: a pager of the messages, home, curriculum and contact pages, and a bottom bar
 * whose tabs, in the same order, select them.
 */
public class DashboardFragmentView extends BaseView {
    public ViewPager viewPager;
    LinearLayout bottomLayout;

    public DashboardFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_dashboard_fragment;
    }

    @Override
    protected void onCreate() {
        viewPager = findViewById(R.id.viewPager);
        bottomLayout = findViewById(R.id.bottomLayout);
        // The pages are children of the dashboard fragment.
        viewPager.setAdapter(new DashboardPagerAdapter(((DashboardFragment) controller).getChildFragmentManager()));
        // A push notification opens the messages; otherwise the home page shows.
        viewPager.setCurrentItem("notification".equals(((DashboardFragment) controller).getNotification()) ? 0 : 1);
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            bottomLayout.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        }
    }

    @Override
    protected void setActionListeners() {
        for (int i = 0; i < bottomLayout.getChildCount(); i++) {
            final int page = i;
            bottomLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
    }

    public View getBottomLayout() {
        return bottomLayout;
    }
}
