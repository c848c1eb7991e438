/*
 * Confirms a submitted entry application and shows how the applicant will be contacted. initView
 * sets up the title bar from the SettledType and ApplyId intent extras in the same way as the
 * signing screen. getEntryInfo then loads the application and writes the applicant's reserved
 * phone number into the hint. The buttons go back, return home through an EventBus message, dial a
 * fixed number, or open the customer-service dialog.
 */
package com.cyvilio.plushtoys.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.IndexMsgBean
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementPayResultBinding
import com.cyvilio.plushtoys.dialog.ExclusiveCustomerServiceDialog
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest
import com.cyvilio.plushtoys.utils.CommonUtil

import org.greenrobot.eventbus.EventBus

class SupplierSettlementPayResultActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementPayResultBinding>(), View.OnClickListener {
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
        // Missing extras fall back to type 1 and id 0. Any type outside 1 to 3 leaves the title
        // empty and the views at their layout visibility.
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
        return R.layout.activity_supplier_settlement_pay_result
    }

    override fun initData() {
        super.initData()
        getEntryInfo()
    }

    /**
     * 入驻信息
     */
    private fun getEntryInfo() {
        NetWorkRequest.getEntryInfo(this, mApplyId, mSettledType, object : JsonCallback<BaseResult<SupplierSettlementInfoBean>>(mContext) {
            override fun onSuccess(response: Response<BaseResult<SupplierSettlementInfoBean>>) {
                binding.data = response.body().data
                // When the response carries no data, tvHint keeps its layout text. Otherwise the
                // hint ends with apply_mobile.
                if (binding.data != null) {
                    binding.tvHint.text = "工作人员会在1个工作日内联系您，请保持电话通畅，您预留的手机号：${binding.data!!.apply_mobile}"
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back -> finish()
            R.id.tv_home -> {
                // IndexMsgBean(0) is posted before MainActivity starts. This screen is not
                // finished here, so it stays below MainActivity in the back stack.
                EventBus.getDefault().post(IndexMsgBean(0))
                startActivity(Intent(mContext, MainActivity::class.java))
            }
            // Passes a fixed number to CommonUtil.CALL, not the applicant's apply_mobile.
            R.id.tv_submit -> CommonUtil.CALL(mContext, "13000000000")
            R.id.tv_right -> {
                //在线客服
                val kfDialog = ExclusiveCustomerServiceDialog(mContext)
                kfDialog.show()
            }
        }
    }
}
