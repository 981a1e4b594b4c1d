/*
 * Static get/put helpers over one private SharedPreferences file, fetched from the given context
 * on every call. Puts use apply(), so the disk write is queued while reads see the new value at
 * once.
 */
package com.solridor.android.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store, kept across starts.
 */
public class PreferenceUtility {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0, as getBoolean reads false, so a stored 0 or false looks the same
     * as no value.
     */
    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }
}
