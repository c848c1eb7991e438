/*
 * Stand-in for SmartRefreshLayout 1.x (not served): size helper.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Size helpers.
 */
public class SmartUtil {

    /**
     * dp to pixels, on the system display density.
     */
    public static int dp2px(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
