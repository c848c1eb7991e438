/*
 * Stand-in for GrowingIO (not served): events are not sent anywhere; the calls do nothing.
 */
package com.growingio.android.sdk.collection;

import org.json.JSONObject;

/**
 * Custom events (no-ops).
 */
public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    private GrowingIO() {
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void track(String eventId) {
    }

    public void track(String eventId, JSONObject variable) {
    }
}
