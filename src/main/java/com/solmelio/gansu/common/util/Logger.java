/*
 * Sends error messages to Android's log under one fixed tag.
 */
package com.solmelio.gansu.common.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Gansu";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
