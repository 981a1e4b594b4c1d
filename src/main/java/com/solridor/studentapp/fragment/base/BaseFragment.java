package com.solridor.studentapp.fragment.base;

import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fragments: their services come from the app's ServiceFactory.
 */
public abstract class BaseFragment extends com.solridor.android.fragments.BaseFragment {

    @Override
    protected com.solridor.android.service.ServiceFactory createServiceFactory() {
        return new ServiceFactory();
    }

    /**
     * The fields every call sends: the action, the access key and the signed-in user's studio and
     * contact.
     */
    protected Map<String, String> getParams(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        return map;
    }
}
