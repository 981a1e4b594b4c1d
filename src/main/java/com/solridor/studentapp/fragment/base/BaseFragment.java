package com.solridor.studentapp.fragment.base;

import com.solridor.studentapp.service.ServiceFactory;

/**
 * The app's fragments: their services come from the app's ServiceFactory.
 */
public abstract class BaseFragment extends com.solridor.android.fragments.BaseFragment {

    @Override
    protected com.solridor.android.service.ServiceFactory createServiceFactory() {
        return new ServiceFactory();
    }
}
