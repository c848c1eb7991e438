/*
 * Stand-in for Umeng analytics (not served): events are not sent anywhere; the calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Analytics events (no-ops).
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
