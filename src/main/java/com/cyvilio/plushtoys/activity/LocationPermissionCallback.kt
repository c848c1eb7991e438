/*
 * Receives the location permission result for LocationClickListener: it starts locating on the
 * listener's activity once all are granted, and otherwise toasts a failure.
 */
package com.cyvilio.plushtoys.activity

import com.hjq.permissions.OnPermissionCallback
import com.cyvilio.plushtoys.utils.XToast

class LocationPermissionCallback(val listener: LocationClickListener) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // When all is false, nothing happens here: no locating and no warning.
        if (all) {
            listener.activity.startLocations()
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        XToast.toast(
            listener.activity.mContext,
            "权限获取失败，功能无法使用，请检查是否开启位置权限"
        )
    }

}
