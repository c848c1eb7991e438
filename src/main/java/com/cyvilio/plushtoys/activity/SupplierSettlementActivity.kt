/*
 * Lets the user pick one of three entry types and sends them to the screen that fits the state of
 * their existing application. Clicks from the layout reach onClick, which maps each entry row to a
 * numeric type and calls getEntryInfo. That method requests entry info for the type and, from the
 * returned gather_status, opens a state, signing, pay-result or cashier screen, or the info form
 * when no record or an unknown status comes back. The title bar's right-hand text is shown as a
 * link that opens a customer service dialog.
 */
package com.cyvilio.plushtoys.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.growingio.android.sdk.autoburry.VdsAgent
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementBinding
import com.cyvilio.plushtoys.dialog.ExclusiveCustomerServiceDialog
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest

class SupplierSettlementActivity : BaseBindingActivity<ActivitySupplierSettlementBinding>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_supplier_settlement
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Binding this activity as the layout's click handler is what lets the rows and title
        // views reach onClick below.
        binding.onClick = this
        binding.rootTitle.tvTitle.text = getString(R.string.activity_supplier_settlement)
        binding.rootTitle.tvRight.text = "在线客服"
        binding.rootTitle.tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color))
        binding.rootTitle.tvRight.textSize = 13f
        binding.rootTitle.tvRight.visibility = View.VISIBLE
        // Each visibility change is followed by the matching VdsAgent call, so the tracking hooks
        // see the same state as the view.
        VdsAgent.onSetViewVisibility(binding.rootTitle.tvRight, View.VISIBLE)
        // INVISIBLE hides the divider but keeps its space in the title bar, unlike GONE.
        binding.rootTitle.line.visibility = View.INVISIBLE
        VdsAgent.onSetViewVisibility(binding.rootTitle.line, View.INVISIBLE)
    }

    override fun initData() {
        super.initData()
    }

    /**
     * The settledType given here is sent with the request and forwarded as the SettledType extra
     * to whichever screen opens next.
     */
    private fun getEntryInfo(settledType: Int) {
        NetWorkRequest.getEntryInfo(this, 0, settledType, object : JsonCallback<BaseResult<SupplierSettlementInfoBean>>(mContext, false) {
            override fun onSuccess(response: Response<BaseResult<SupplierSettlementInfoBean>>) {
                // The result is stored on the binding first, and every branch below reads the id
                // and status back from it.
                binding.data = response.body().data
                if (binding!!.data != null) {
                    // Open the step that matches the application's current status
                    when (binding!!.data!!.gather_status) {
                        // For example, status 4 with type 2 opens the cashier with SettledType 2
                        // and ApplyId set to the record's id.
                        0, 1 -> startActivity(Intent(mContext, SupplierSettlementStateActivity::class.java).putExtra("SettledType", settledType).putExtra("ApplyId", binding!!.data!!.id))
                        2 -> startActivity(Intent(mContext, SupplierSettlementOnlineSigningActivity::class.java).putExtra("SettledType", settledType).putExtra("ApplyId", binding!!.data!!.id))
                        3, 5 -> startActivity(Intent(mContext, SupplierSettlementPayResultActivity::class.java).putExtra("SettledType", settledType).putExtra("ApplyId", binding!!.data!!.id))
                        4 -> startActivity(Intent(mContext, SupplierSettlementCashierActivity::class.java).putExtra("SettledType", settledType).putExtra("ApplyId", binding!!.data!!.id))
                        else -> startActivity(Intent(mContext, SupplierSettlementInfoActivity::class.java).putExtra("SettledType", settledType))
                    }
                } else {
                    // With no data there is no id, so the info form opens with only SettledType,
                    // as in the else branch above.
                    startActivity(Intent(mContext, SupplierSettlementInfoActivity::class.java).putExtra("SettledType", settledType))
                }
            }
        })
    }

    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        // Ids not listed below fall through and do nothing.
        when (view!!.id) {
            R.id.iv_back -> finish()
            // Market, factory and brand rows map to types 1, 2 and 3.
            R.id.lay_market_entry -> getEntryInfo(1)
            R.id.lay_factory_entry -> getEntryInfo(2)
            R.id.lay_brand_entry -> getEntryInfo(3)
            R.id.tv_right -> {
                // A new dialog is built on every tap.
                val dialog = ExclusiveCustomerServiceDialog(mContext)
                dialog.show()
                VdsAgent.showDialog(dialog)
            }
        }
    }
}
