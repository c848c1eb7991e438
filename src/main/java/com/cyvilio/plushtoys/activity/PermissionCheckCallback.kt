/*
 * Receives the storage permission result for PermissionCheckListener: once all are granted, it
 * opens picture selection on the activity for the listener's type, and otherwise toasts a failure.
 */
package com.cyvilio.plushtoys.activity

import com.hjq.permissions.OnPermissionCallback
import com.cyvilio.plushtoys.utils.XToast

class PermissionCheckCallback(val listener: PermissionCheckListener) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) {
            listener.activity.selectPicture(listener.type)
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        XToast.toast(
            listener.activity.mContext,
            "权限获取失败，无法正常使用该功能，请检查存储权限是否开启！"
        )
    }

}
