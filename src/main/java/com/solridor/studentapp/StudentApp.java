package com.solridor.studentapp;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.solridor.studentapp.config.AppConfig;

/**
 * Hands the app's context to AppConfig, which keeps the user in the preferences, and starts
 * Firebase where no FirebaseInitProvider has (a host that runs no content providers).
 */
public class StudentApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        AppConfig.init(this);
    }
}
