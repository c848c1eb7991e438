/*
 * Once the security-verification dialog completes, it sends the common code request for the value
 * in codeRef, with SendCodeCallback handling the reply.
 */
package com.cyvilio.plushtoys.activity

import com.cyvilio.plushtoys.dialog.SecurityVerifyDialog
import com.cyvilio.plushtoys.network.NetWorkRequest
import kotlin.jvm.internal.Ref

class SendCodeVerifyCallback(
    val activity: SupplierSettlementInfoActivity,
    val codeRef: Ref.ObjectRef<*>
) :
    SecurityVerifyDialog.CallBack {
    override fun complete() {
        NetWorkRequest.getSendCommonCode(
            activity,
            codeRef.element as String,
            SendCodeCallback(this, activity.mContext)
        )
    }

}
