package com.cyvilio.plushtoys.activity

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.bean.AddressManagementBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementInfoBinding
import com.cyvilio.plushtoys.dialog.HintDialog

/**
 * Supplier settlement info screen: fills in the address from the Baidu location and
 * counts down the verification-code buttons.
 */
class SupplierSettlementInfoActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementInfoBinding>(),
    View.OnClickListener {
    /**
     * 城市选择
     */
    private var mAddressData: AddressManagementBean? = null

    /**
     * 1：市场入驻 2：厂家入驻 3：品牌入驻
     */
    public var mSettledType = 1
    /**
     * 定位
     */
    var locationClient: LocationClient? = null

    override fun getLayoutId(): Int = R.layout.activity_supplier_settlement_info

    /**
     * 百度定位监听
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            location.getLatitude()
            location.getLongitude()
            location.getRadius()
            location.getCoorType()
            location.getLocType()
            val province: String? = location.getProvince()
            val city: String? = location.getCity()
            val district: String? = location.getDistrict()
            // Only the province is checked, so city and district may be stored as null.
            if (!TextUtils.isEmpty(province)) {
                // Each successful fix replaces any earlier address with a new bean.
                mAddressData = AddressManagementBean()
                mAddressData!!.setProvinceName(province)
                mAddressData!!.setCityName(city)
                mAddressData!!.setAreaName(district)
                mateAddressName()
            } else {
                HintDialog(mContext, "获取定位失败，请检查GPS是否正确打开").show()
            }
            // Stops after the first callback, whether or not it succeeded, so each start yields
            // one result. It needs locationClient to be set before a fix arrives.
            locationClient!!.stop()
        }
    }

    /**
     * 获取验证码倒计时
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // The button is picked from mSettledType on every tick. Changing the type
            // mid-countdown moves later ticks to another button, and a value outside 1–3 updates
            // nothing.
            when (mSettledType) {
                1 -> {
                    binding.tvMarketEntryGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color))
                    binding.tvMarketEntryGetCode.isEnabled = false
                    // Integer division truncates toward zero, e.g. 59,999 ms shows as "59s".
                    binding.tvMarketEntryGetCode.text = (millisUntilFinished / 1000).toString() + "s"
                }
                2 -> {
                    binding.tvFactoryEntryGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color))
                    binding.tvFactoryEntryGetCode.isEnabled = false
                    binding.tvFactoryEntryGetCode.text = (millisUntilFinished / 1000).toString() + "s"
                }
                3 -> {
                    binding.tvBrandEntryGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color))
                    binding.tvBrandEntryGetCode.isEnabled = false
                    binding.tvBrandEntryGetCode.text = (millisUntilFinished / 1000).toString() + "s"
                }
            }
        }

        override fun onFinish() {
            // The type is read again here, so only the button for the current mSettledType is
            // re-enabled.
            when (mSettledType) {
                1 -> {
                    binding.tvMarketEntryGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.theme_assist_color_158CFB))
                    binding.tvMarketEntryGetCode.isEnabled = true
                    binding.tvMarketEntryGetCode.text = "重新获取"
                }
                2 -> {
                    binding.tvFactoryEntryGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.theme_assist_color_158CFB))
                    binding.tvFactoryEntryGetCode.isEnabled = true
                    binding.tvFactoryEntryGetCode.text = "重新获取"
                }
                3 -> {
                    binding.tvBrandEntryGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.theme_assist_color_158CFB))
                    binding.tvBrandEntryGetCode.isEnabled = true
                    binding.tvBrandEntryGetCode.text = "重新获取"
                }
            }
        }
    }
}
