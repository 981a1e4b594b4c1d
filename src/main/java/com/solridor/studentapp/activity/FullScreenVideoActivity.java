/*
 * Shows the page at the URL passed in the starting intent full screen, reusing WebPageView as this
 * screen's view.
 */
package com.solridor.studentapp.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.WebPageView;

/**
 * Plays the lesson's video page ("key_data", the lesson media URL) full screen.
 */
public class FullScreenVideoActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new WebPageView(controller);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view exists only after super.onCreate, so the fullscreen flag and the page load both
        // come after it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((WebPageView) view).loadUrl(getIntent().getStringExtra("key_data"));
    }
}
