/*
 * Gives the library's base activity the app's own ServiceFactory, which subclasses cast back to
 * reach their service calls. It also adds two helpers: a black status bar and Crashlytics keys for
 * the signed-in user.
 */
package com.solridor.studentapp.activity.base;

import android.graphics.Color;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AppUserEntity;
import com.solridor.studentapp.service.ServiceFactory;

/**
 * The app's activities: their services come from the app's ServiceFactory.
 */
public abstract class BaseActivity extends com.solridor.android.activities.BaseActivity {

    @Override
    protected com.solridor.android.service.ServiceFactory createServiceFactory() {
        // Subclasses cast serviceFactory to the app's ServiceFactory, and that cast holds only
        // because this method returns that type.
        return new ServiceFactory();
    }

    public void setDarkStatusBar() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    /**
     * Crash reports carry the signed-in studio and contact.
     */
    public void setFirebaseCustomKeys() {
        AppUserEntity user = AppConfig.getInstance().getAppUserEntity();
        // String.valueOf turns a null id into the text "null" instead of throwing.
        FirebaseCrashlytics.getInstance().setCustomKey("locationID", String.valueOf(user.getLocationID()));
        FirebaseCrashlytics.getInstance().setCustomKey("contactID", String.valueOf(user.getContactID()));
    }
}
