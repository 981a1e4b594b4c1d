/*
 * Hosts the walkthrough by creating WalkThroughViewPagerActivityView for the controller; the
 * paging and the button's navigation are handled in that view, not in this class.
 */
package com.solridor.studentapp.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.WalkThroughViewPagerActivityView;

/**
 * First-run walkthrough; its view's button leads to the login.
 */
public class WalkThroughViewPagerActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new WalkThroughViewPagerActivityView(controller);
    }
}
