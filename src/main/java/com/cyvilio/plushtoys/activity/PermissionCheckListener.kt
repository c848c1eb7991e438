/*
 * Answers a click by requesting MANAGE_EXTERNAL_STORAGE, with PermissionCheckCallback receiving
 * the outcome, then dismisses the hint dialog without waiting for the answer.
 */
package com.cyvilio.plushtoys.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.cyvilio.plushtoys.dialog.HintConfirmDialog

class PermissionCheckListener(
    val activity: SupplierSettlementInfoActivity,
    val type: Int,
    val dialog: HintConfirmDialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        XXPermissions.with(activity.mContext)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(PermissionCheckCallback(this))
        dialog.dismiss()
    }
}
