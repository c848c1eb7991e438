/*
 * Handles the reply to the send-code request made by SendCodeVerifyCallback: a true data flag
 * toasts success and starts activity.time, while false does nothing.
 */
package com.cyvilio.plushtoys.activity

import android.content.Context
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.utils.XToast

class SendCodeCallback(val verifyCallback: SendCodeVerifyCallback, context: Context) :
    JsonCallback<BaseResult<Boolean>>(context) {
    override fun onSuccess(response: Response<BaseResult<Boolean>>) {
        if (response.body().data) {
            XToast.toast(verifyCallback.activity.mContext, "验证码发送成功")
            // time must already be set when a successful reply arrives, or the !! throws.
            verifyCallback.activity.time!!.start()
        }
    }

}
