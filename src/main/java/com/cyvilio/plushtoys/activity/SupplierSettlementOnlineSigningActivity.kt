/*
 * Shows the details of one supplier entry application and lets the user sign it online after
 * agreeing in a dialog. initView reads SettledType and ApplyId from the intent, and getEntryInfo
 * and sign then send those same values to NetWorkRequest. The returned bean is bound to the
 * layout, and its audit_content is rendered as rich text. A successful sign opens either the
 * cashier or the pay-result screen, passing both values on, and then closes this screen.
 */
package com.cyvilio.plushtoys.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementOnlineSigningBinding
import com.cyvilio.plushtoys.dialog.ExclusiveCustomerServiceDialog
import com.cyvilio.plushtoys.dialog.HintConfirmDialog
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest
import com.zzhoujay.richtext.RichText

class SupplierSettlementOnlineSigningActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementOnlineSigningBinding>(), View.OnClickListener {
    /**
     * The defaults 1 and 0 match the fallbacks used when reading the intent, so both ids are
     * forwarded to the next screen unchanged.
     */
    var mSettledType = 1
    var mApplyId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init()
    }

    override fun initView() {
        binding.onClick = this
        binding.rootTitle.tvRight.text = "在线客服"
        binding.rootTitle.tvRight.textSize = 13f
        binding.rootTitle.tvRight.visibility = View.VISIBLE
        // If the extras are missing, the fallbacks are type 1 and id 0. A type other than 1, 2 or
        // 3 sets no title and leaves ivSpeed and laySubmit as the layout defines them.
        mSettledType = intent.getIntExtra("SettledType", 1)
        mApplyId = intent.getIntExtra("ApplyId", 0)
        when (mSettledType) {
            1 -> {
                binding.rootTitle.tvTitle.text = "市场档口入驻"
                binding.ivSpeed.visibility = View.VISIBLE
                binding.laySubmit.visibility = View.VISIBLE
            }
            2 -> {
                binding.rootTitle.tvTitle.text = "工厂入驻"
                binding.ivSpeed.visibility = View.VISIBLE
                binding.laySubmit.visibility = View.VISIBLE
            }
            3 -> {
                binding.rootTitle.tvTitle.text = "品牌商入驻"
                binding.ivSpeed.visibility = View.VISIBLE
                binding.laySubmit.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_supplier_settlement_online_signing
    }

    override fun initData() {
        super.initData()
        getEntryInfo()
    }

    /**
     * 入驻信息
     */
    private fun getEntryInfo() {
        // Relies on mApplyId and mSettledType already being read in initView, because the request
        // is built from them.
        NetWorkRequest.getEntryInfo(this, mApplyId, mSettledType, object : JsonCallback<BaseResult<SupplierSettlementInfoBean>>(mContext) {
            override fun onSuccess(response: Response<BaseResult<SupplierSettlementInfoBean>>) {
                binding.data = response.body().data
                // Clears what RichText holds for this activity before new content is bound, so
                // repeated loads do not pile up.
                RichText.clear(this@SupplierSettlementOnlineSigningActivity)
                // No data, or a null or empty audit_content, leaves tvContent as it was.
                if (!TextUtils.isEmpty(binding.data?.audit_content)) {
                    RichText.from(binding.data!!.audit_content).bind(this@SupplierSettlementOnlineSigningActivity).into(binding.tvContent)
                }
            }

        })
    }

    private fun sign(){
        NetWorkRequest.postEntrySign(this, mApplyId, object : JsonCallback<BaseResult<SupplierSettlementInfoBean>>(mContext) {
            override fun onSuccess(response: Response<BaseResult<SupplierSettlementInfoBean>>) {
                val bean = response.body()!!.data!!
                // A gather_status of 4 leads to the cashier screen. Every other status goes
                // straight to the pay-result screen with the same two extras.
                if (bean.gather_status == 4) {
                    startActivity(Intent(mContext, SupplierSettlementCashierActivity::class.java)
                            .putExtra("SettledType", mSettledType)
                            .putExtra("ApplyId", mApplyId))
                } else {
                    startActivity(Intent(mContext, SupplierSettlementPayResultActivity::class.java)
                            .putExtra("SettledType", mSettledType)
                            .putExtra("ApplyId", mApplyId))
                }
                // Finishing after the new screen starts means pressing back from it skips this
                // signing page.
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the RichText resources bound to this activity in getEntryInfo.
        RichText.clear(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back -> finish()
            R.id.tv_submit -> {
                //提交
                val dialog = HintConfirmDialog(mContext, "提示", "我已阅读并同意\n《示例平台供应商入驻协议》")
                dialog.setButtonText("返回", "确定")
                dialog.show()
                // The listener is set after show. sign runs only from the OK button, and the
                // dialog is dismissed first.
                dialog.setOkListener {
                    dialog.dismiss()
                    sign()
                }
            }
            R.id.tv_right -> {
                //在线客服
                val kfDialog = ExclusiveCustomerServiceDialog(mContext)
                kfDialog.show()
            }
        }
    }
}
