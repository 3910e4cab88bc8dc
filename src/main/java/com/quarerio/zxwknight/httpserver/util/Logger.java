/*
 * Wraps android.util.Log at five levels under one shared tag. A null message is logged as the text
 * "null", so toString is never called on null.
 */
package com.quarerio.zxwknight.httpserver.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "SIMPLE_LOGGER";
    /**
     * Every method tests this flag; while it is true, each call reaches Log.
     */
    private static final boolean DEBUG = true;

    public static void i(Object message) {
        if (DEBUG) {
            Log.i(TAG, message == null ? "null" : message.toString());
        }
    }

    public static void d(Object message) {
        if (DEBUG) {
            Log.d(TAG, message == null ? "null" : message.toString());
        }
    }


    public static void v(Object message) {
        if (DEBUG) {
            Log.v(TAG, message == null ? "null" : message.toString());
        }
    }

    public static void w(Object message) {
        if (DEBUG) {
            Log.w(TAG, message == null ? "null" : message.toString());
        }
    }

    public static void e(Object message) {
        if (DEBUG) {
            Log.e(TAG, message == null ? "null" : message.toString());
        }
    }

}
