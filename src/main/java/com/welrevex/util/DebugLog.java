/*
 * Writes debug-level Android log lines, either under one fixed tag or under the tag the caller
 * passes.
 */
package com.welrevex.util;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "SthlmSubway";

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logDebugWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}
