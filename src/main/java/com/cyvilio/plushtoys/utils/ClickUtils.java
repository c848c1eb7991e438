package com.cyvilio.plushtoys.utils;

/**
 * Guards against repeated taps.
 */
public class ClickUtils {
    private static final long SHORT_INTERVAL = 500;
    private static final long LONG_INTERVAL = 1500;
    private static long sLastClickTime;
    private static long sLastLongClickTime;

    /** True when the previous tap was less than 0.5 s ago. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < SHORT_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /** True when the previous guarded tap was less than 1.5 s ago. */
    public static synchronized boolean isFastDoubleClickLong() {
        long now = System.currentTimeMillis();
        if (now - sLastLongClickTime < LONG_INTERVAL) {
            return true;
        }
        sLastLongClickTime = now;
        return false;
    }
}
