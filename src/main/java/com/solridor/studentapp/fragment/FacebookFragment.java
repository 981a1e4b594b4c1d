/*
 * Builds a WebPageView and, once the view is created, has it load the address taken from the
 * fragment's arguments. WebsiteFragment reuses this behaviour unchanged for its own pages.
 */
package com.solridor.studentapp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.view.WebPageView;

/**
 * Shows the web page whose URL is in "key_data".
 */
public class FacebookFragment extends BaseFragment {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new WebPageView(controller);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        // Callers must supply an arguments bundle that holds "key_data", because getArguments()
        // returns null when no bundle was set.
        super.onViewCreated(rootView, savedInstanceState);
        ((WebPageView) view).loadUrl(getArguments().getString("key_data"));
    }
}
