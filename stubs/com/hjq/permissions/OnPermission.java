/*
 * Stand-in for XXPermissions (not served): the older result callback of XXPermissions.request.
 */
package com.hjq.permissions;

import java.util.List;

/**
 * Result of a permission request (older form).
 */
public interface OnPermission {

    /**
     * Called with the granted permissions; {@code isAll} is true when every requested one is granted.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * Called with the denied permissions; {@code quick} is true when the system will not ask again.
     */
    void noPermission(List<String> denied, boolean quick);
}
