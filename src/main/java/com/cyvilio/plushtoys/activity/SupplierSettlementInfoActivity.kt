package com.cyvilio.plushtoys.activity

import android.os.Bundle
import android.view.View
import com.baidu.location.LocationClient
import com.bigkoo.pickerview.view.OptionsPickerView
import com.gyf.immersionbar.ImmersionBar
import com.cyvilio.plushtoys.bean.AddressManagementBean
import com.cyvilio.plushtoys.bean.ChooseSupplierSettlementBean
import com.cyvilio.plushtoys.bean.ProvinceCityDistrictbBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementInfoBinding

class SupplierSettlementInfoActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementInfoBinding>(), View.OnClickListener {
    var mModelType: Int = 0

    var mApplyId: Int = 0
    var mCertificationType: Int = 0

    var locationClient: LocationClient? = null
    private var mAddressData: AddressManagementBean? = null
    private var pvOptions: OptionsPickerView<Any>? = null
    var time: TimeCount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false keeps the status-bar text light; 0.2f is the bar alpha ImmersionBar falls
        // back to on devices that cannot switch to dark text.
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    var mSettledType = 1

    private val mProvinceCityDistrictDatas: MutableList<ProvinceCityDistrictbBean> = ArrayList()
    private val options1Items = ArrayList<String>()

    /**
     * Kept index-aligned with options1Items: options2Items[i] lists the cities of province i, and
     * options3Items[i][j] lists the districts of city j in that province. This is the nesting the
     * linked three-column picker expects, so all three lists must grow together.
     */
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    private var mProvince: String = ""
    private var mCity: String = ""
    private var mDistrict: String = ""

    private var mProvinceName: String = ""
    private var mCityName: String = ""
    private var mDistrictName: String = ""

    var mEmpowerType = 0


    var mCertificationTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    var mMainProductsTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    var mServiceTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    var mEmpowerTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()

    var mShopImgUrl: String = ""
    var mMainProductsOtherType: String = ""
    var mServiceType: String = ""
    var mIDCardAImgUrl: String = ""
    var mIDCardBImgUrl: String = ""

    var mBusinessLicenseImgUrl: String = ""
    var mTrademarkRegistrationImgUrl: String = ""
    var mBrandAuthorizationImgUrl: String = ""

    var mApplyUser: String = ""
    var mApplyMobile: String = ""
    var mCheckCode: String = ""

    var mMallName: String = ""
    var mFloorName: String = ""
    var mBrandNo: String = ""
    var mBrandName: String = ""


}
