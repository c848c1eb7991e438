/*
 * Shows the review status of a supplier settlement application and lets the user view it, edit it
 * after rejection, or go back home. initView reads the settlement type and application ID from the
 * launching Intent and sets the title. initData then requests the entry info, and its success
 * callback stores the result in binding.data and picks the status icon, text, colour and button
 * label from gather_status. getEntryInfo sends the fields that initView sets. onClick checks
 * binding.data, so the details and submit buttons do nothing until that request has succeeded.
 */
package com.cyvilio.plushtoys.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.growingio.android.sdk.autoburry.VdsAgent
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.IndexMsgBean
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementStateBinding
import com.cyvilio.plushtoys.dialog.ExclusiveCustomerServiceDialog
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest
import org.greenrobot.eventbus.EventBus

class SupplierSettlementStateActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementStateBinding>(), View.OnClickListener {

    var mApplyId: Int = 0     //入驻申请ID
    var mSettledType: Int = 1       //入驻类型：1：市场档口入驻 2：工厂入驻 3：品牌商入驻

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏字体颜色为白色
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_supplier_settlement_state
    }

    override fun initView() {
        binding.setOnClick(this)
        binding.rootTitle.tvRight.text = "在线客服"
        binding.rootTitle.tvRight.textSize = 13f
        binding.rootTitle.tvRight.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(binding.rootTitle.tvRight, View.VISIBLE)
        // A missing SettledType extra falls back to 1 and a missing ApplyId extra falls back to 0,
        // matching the field defaults.
        mSettledType = intent.getIntExtra("SettledType", 1)
        mApplyId = intent.getIntExtra("ApplyId", 0)
        // The three types differ only in title text. A value outside 1–3 leaves the layout's own
        // title and the layout's visibility of ivSpeed and laySubmit.
        when (mSettledType) {
            1 -> {
                binding.rootTitle.tvTitle.text = "市场档口入驻"
                binding.ivSpeed.visibility = View.VISIBLE
                binding.laySubmit.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(binding.laySubmit, View.VISIBLE)
            }
            2 -> {
                binding.rootTitle.tvTitle.text = "工厂入驻"
                binding.ivSpeed.visibility = View.VISIBLE
                binding.laySubmit.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(binding.laySubmit, View.VISIBLE)
            }
            3 -> {
                binding.rootTitle.tvTitle.text = "品牌商入驻"
                binding.ivSpeed.visibility = View.VISIBLE
                binding.laySubmit.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(binding.laySubmit, View.VISIBLE)
            }
        }
    }

    override fun initData() {
        super.initData()
        getEntryInfo()
    }

    private fun getEntryInfo() {
        // Only onSuccess is overridden, so failed requests are handled by JsonCallback alone and
        // the status views keep their layout defaults.
        NetWorkRequest.getEntryInfo(this, mApplyId, mSettledType, object : JsonCallback<BaseResult<SupplierSettlementInfoBean>>(mContext) {
            override fun onSuccess(response: Response<BaseResult<SupplierSettlementInfoBean>>) {
                // Keeping the result in the binding lets onClick use it later for the application
                // id and status.
                binding.data = response.body().data
                // Status 0 shows the pending-review state with a back-to-home button. Status 1
                // shows the rejected state with an edit button. Any other value leaves the status
                // views unchanged.
                if (binding.data!!.gather_status == 0) {
                    binding.ivState.setImageResource(R.mipmap.icon_supplier_settlement_state_success)
                    binding.tvState.text = "已提交，审核中"
                    binding.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.all_text2_color))
                    binding.tvStateExplain.text = "平台将在1-3个工作日完成审核，审核结果会短信通知到您的注册手机上。"
                    binding.tvSubmit.text = "返回首页"
                    binding.tvCustomerService.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(binding.tvCustomerService, View.VISIBLE)
                } else if (binding.data!!.gather_status == 1) {
                    binding.ivState.setImageResource(R.mipmap.icon_supplier_settlement_state_fail)
                    binding.tvState.text = "审核驳回"
                    binding.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                    // The explanation text is replaced only when a rejection remark exists;
                    // otherwise the layout's text stays.
                    if (!TextUtils.isEmpty(binding.data!!.approve_remark)){
                        binding.tvStateExplain.text = "驳回原因：${binding.data!!.approve_remark}\n如有问题请联系官方客服：13800000000（王先生）"
                    }
                    binding.tvSubmit.text = "修改资料"
                    // Hides the customer-service link in the rejected state, reversing the VISIBLE
                    // set in the pending branch.
                    binding.tvCustomerService.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(binding.tvCustomerService, View.GONE)
                }
            }
        })
    }

    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        when (view.id) {
            R.id.iv_back ->
                finish()
            // Passes the id returned by the server rather than mApplyId, with ModelType 2. The
            // edit path below passes ModelType 1.
            R.id.tv_details -> {
                if (binding.data != null)
                    startActivity(Intent(mContext, SupplierSettlementInfoActivity::class.java)
                            .putExtra("SettledType", mSettledType)
                            .putExtra("ApplyId", binding.data!!.id)
                            .putExtra("ModelType", 2))
            }
            R.id.tv_submit -> {
                if (binding.data != null) {
                    // The button's action follows gather_status, matching the label set in
                    // getEntryInfo. Any status other than 1, including 0, goes home.
                    if (binding.data!!.gather_status == 1) {
                        /*修改资料*/
                        startActivity(Intent(mContext, SupplierSettlementInfoActivity::class.java)
                                .putExtra("SettledType", mSettledType)
                                .putExtra("ApplyId", binding.data!!.id)
                                .putExtra("ModelType", 1))
                    } else {
                        /*返回首页*/
                        EventBus.getDefault().post(IndexMsgBean(0))
                        // The IndexMsgBean(0) event is posted before MainActivity starts. This
                        // activity is not finished here, so it stays in the back stack.
                        startActivity(Intent(mContext, MainActivity::class.java))
                    }
                }
            }
            // tv_right is the title-bar text that initView makes visible. Each tap builds and
            // shows a new dialog.
            R.id.tv_right ->{
                val exclusiveCustomerServiceDialog = ExclusiveCustomerServiceDialog(mContext)
                exclusiveCustomerServiceDialog.show()
                VdsAgent.showDialog(exclusiveCustomerServiceDialog)
            }
        }
    }

}
