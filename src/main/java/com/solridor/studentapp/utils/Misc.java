/*
 * Static helpers that read and write app-wide settings in preferences (theme colour, logo URL,
 * badge count and walkthrough flag), plus device checks for screen width, connectivity, distance
 * and image encoding. Each getter and setter pair uses one fixed preference key, so both must keep
 * the same string.
 */
package com.solridor.studentapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.solridor.android.utilities.PreferenceUtility;

import java.io.ByteArrayOutputStream;

public class Misc {

    /**
     * The studio's theme colour; 0 when none is saved yet (or without a context).
     */
    public static int getAppColor(Context context) {
        return context == null ? 0 : PreferenceUtility.getInt(context, "AppColor");
    }

    public static void setAppColor(Context context, int color) {
        // Storing 0 makes readers treat the colour as unset; AnnouncementsDetailActivityView skips
        // theming when it reads 0.
        PreferenceUtility.putInt(context, "AppColor", color);
    }

    /**
     * The stored logo URL, or "" when there is none.
     */
    public static String getAppLogo(Context context) {
        String logo = PreferenceUtility.getString(context, "AppLogo");
        return logo == null ? "" : logo;
    }

    public static int getBadgeCount(Context context) {
        return PreferenceUtility.getInt(context, "BadgeCount");
    }

    public static void setBadgeCount(Context context, int count) {
        PreferenceUtility.putInt(context, "BadgeCount", count);
    }

    public static int getDeviceWidth(Context context) {
        // Width in physical pixels, not dp, which is the unit GridAutofitLayoutManager expects for
        // its total width.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * False until the walkthrough has been seen (setIsFirstTime(context, true)).
     */
    public static boolean getIsFirstTime(Context context) {
        return PreferenceUtility.getBoolean(context, "IsFirstTime");
    }

    public static void setIsFirstTime(Context context, boolean value) {
        PreferenceUtility.putBoolean(context, "IsFirstTime", value);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing manager and no active network end as a null info, so either case counts
        // as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Metres from current to target, or -1 when either is unknown.
     */
    public static double calculateDistance(Location current, Location target) {
        if (current == null || target == null) {
            return -1;
        }
        // Location.distanceTo returns metres as a float, widened here to double; a real distance
        // is never negative, so -1 can only mean that a location is missing.
        return current.distanceTo(target);
    }

    public static String BitmapToBase64String(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. NO_WRAP keeps the Base64
        // text on one line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
