/*
 * Shows a swipeable pager of three fixed text pages and a login button. onCreate finds both views
 * and gives the pager an adapter built over the pages array. setActionListeners uses the login
 * field, which only onCreate assigns, so it depends on onCreate having run first. The button calls
 * Misc.setIsFirstTime with true, opens GeneralAppLogin and closes this screen.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.utils.Misc;

/**
 * Walkthrough view: a pager of short text pages and a button that marks the walkthrough as seen
 * and opens the login.
 */
public class WalkThroughViewPagerActivityView extends BaseView {
    ViewPager viewPager;
    Button login;
    /**
     * Page texts in display order; the adapter's count and each page's text both come from this
     * array, so adding a string adds a page.
     */
    final String[] pages = {
            "Read your studio's announcements and chat with your studio.",
            "Book your classes and check in when you arrive.",
            "Follow your ranks, attendance and payments."};

    public WalkThroughViewPagerActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_walk_through_view_pager_activity;
    }

    @Override
    protected void onCreate() {
        viewPager = findViewById(R.id.viewPager);
        login = findViewById(R.id.login);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key instantiateItem returns is the page view itself, so an identity
                // comparison is all the pager needs to match a key to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each position gets a new centred TextView built on demand; position 1, for
                // example, shows the second string.
                TextView page = new TextView(getBaseActivity());
                page.setGravity(Gravity.CENTER);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view instantiateItem added, so pages the pager drops leave the
                // container.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void setActionListeners() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seen once: the splash goes straight to the login from now on.
                Misc.setIsFirstTime(getBaseActivity(), true);
                getBaseActivity().startActivity(new Intent(getBaseActivity(), GeneralAppLogin.class));
                // Calling finish after starting the login takes this screen off the back stack, so
                // Back from the login does not return here.
                getBaseActivity().finish();
            }
        });
    }
}
