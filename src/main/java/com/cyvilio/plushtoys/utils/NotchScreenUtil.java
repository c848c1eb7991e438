/*
 * Detects a display cutout through the window insets, returning false on releases before Android P
 * or while the decor view has no insets yet.
 */
package com.cyvilio.plushtoys.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Display-cutout (notch) detection.
 */
public class NotchScreenUtil {

    /** True when the activity's window reports a display cutout. */
    public static boolean hasNotchInScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // getRootWindowInsets is null until the decor view is attached, so a call made from
        // onCreate gets false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
