/*
 * Keeps the running Application in a static field so getBooleanPref can read the default shared
 * preferences without a Context, and creates one l on the first getTracker call.
 */
package com.welrevex;

import android.app.Application;
import android.preference.PreferenceManager;

import b.b.a.a.c.l;

/**
 * Holds the one analytics tracker and gives static access to the default shared preferences.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private l tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // getBooleanPref depends on this field, so it only works after onCreate has run.
        instance = this;
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(instance).getBoolean(key, defaultValue);
    }

    public l getTracker() {
        if (tracker == null) {
            tracker = new l();
        }
        return tracker;
    }
}
