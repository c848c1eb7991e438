package com.cyvilio.plushtoys.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class XLog {
    public static final String LOG_TAG = "plushtoys";

    /** Logs a debug message. */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
