package com.solridor.studentapp.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solridor.android.utilities.PreferenceUtility;

public class FirebaseUtil {

    /**
     * The push token saved by MyPushMessagingService, else Firebase's own, else "".
     */
    public static String getPushNotificationToken(Context context) {
        String token = PreferenceUtility.getString(context, "PushToken");
        if (token == null) {
            try {
                token = FirebaseInstanceId.getInstance().getToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return token == null ? "" : token;
    }

    /**
     * Push messages sent to the topic (the studio's locationID) reach this device.
     */
    public static void subscribeToTopic(String topic) {
        if (topic == null) {
            return;
        }
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each key and value into the Crashlytics log.
     */
    public static void LogEvent(Bundle params) {
        try {
            for (String key : params.keySet()) {
                FirebaseCrashlytics.getInstance().log(key + ": " + params.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
