/*
 * Answers a click by requesting fine and coarse location permission through XXPermissions, with
 * LocationPermissionCallback receiving the outcome, then dismisses the hint dialog.
 */
package com.cyvilio.plushtoys.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.cyvilio.plushtoys.dialog.HintConfirmDialog

class LocationClickListener(
    val activity: SupplierSettlementInfoActivity,
    val dialog: HintConfirmDialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        XXPermissions.with(activity.mContext)
            .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
            .request(LocationPermissionCallback(this))
        // The dialog closes as soon as the request is issued, before the user answers it.
        dialog.dismiss()
    }
}
