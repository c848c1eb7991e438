/*
 * Stand-in for XXPermissions (not served): the permission names the app passes to XXPermissions.
 */
package com.hjq.permissions;

import android.Manifest;

/**
 * Permission names used with {@link XXPermissions}.
 */
public final class Permission {

    /** All-files access; checked as described in {@link XXPermissions#isGranted}. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /** Precise location. */
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /** Approximate location. */
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    private Permission() {
    }

    /**
     * Permissions that are requested together.
     */
    public static final class Group {

        /** Precise and approximate location. */
        public static final String[] LOCATION = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

        private Group() {
        }
    }
}
