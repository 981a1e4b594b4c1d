package com.solridor.studentapp.view;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;

/**
 * Splash screen view: the app logo and a progress shown while the session is being stored.
 */
public class SplashActivityView extends BaseView {

    public SplashActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_splash_activity;
    }

    @Override
    protected void onCreate() {
    }

    @Override
    protected void setActionListeners() {
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
