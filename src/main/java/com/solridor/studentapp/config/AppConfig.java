/*
 * Keeps one shared AppConfig, built on first use after init. It loads the user as JSON from the
 * preferences and writes the user back there on every save.
 */
package com.solridor.studentapp.config;

import android.content.Context;
import android.location.Location;

import com.google.gson.JsonParser;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.studentapp.entity.AppUserEntity;

/**
 * The signed-in user, kept in the preferences across starts, and what the screens share while
 * the app runs.
 */
public class AppConfig {

    private static final String KEY_USER = "APP_USER";
    /**
     * Set by init. getInstance and saveUserEntity both read it, so init must run before either.
     */
    private static Context context;
    private static AppConfig instance;

    private AppUserEntity appUserEntity = new AppUserEntity();
    /**
     * Held in memory only, so this is false again each time the instance is rebuilt.
     */
    private boolean allowBookings;
    private Location lastLocationFetched;

    /**
     * Called once the app starts; the user is read back from the preferences on first use.
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        // Clearing the instance makes the next getInstance build a new one and reread the stored
        // user.
        instance = null;
    }

    /**
     * Being synchronized stops two threads from each creating an instance at once.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            String json = PreferenceUtility.getString(context, KEY_USER);
            if (json != null) {
                try {
                    instance.appUserEntity.loadJson(JsonParser.parseString(json));
                } catch (RuntimeException e) {
                    instance.appUserEntity = new AppUserEntity();
                }
            }
        }
        return instance;
    }

    public AppUserEntity getAppUserEntity() {
        return appUserEntity;
    }

    public void setAppUserEntity(AppUserEntity appUserEntity) {
        this.appUserEntity = appUserEntity;
        saveUserEntity();
    }

    /**
     * Call this after changing the entity returned by getAppUserEntity. Otherwise those changes
     * are not stored.
     */
    public void saveUserEntity() {
        PreferenceUtility.putString(context, KEY_USER, appUserEntity.getJson());
    }

    public boolean getAllowBookings() {
        return allowBookings;
    }

    public void setAllowBookings(boolean allowBookings) {
        this.allowBookings = allowBookings;
    }

    public Location getLastLocationFetched() {
        return lastLocationFetched;
    }

    public void setLastLocationFetched(Location lastLocationFetched) {
        this.lastLocationFetched = lastLocationFetched;
    }
}
