/*
 * Collects a supplier's settlement application for one of three entry kinds (market stall,
 * factory, brand), checks it and posts it, or shows a saved application for editing or read-only
 * viewing. initView reads the kind, mode and apply id from the intent, shows one of three layouts
 * and builds the one region picker; initData starts the region download, sets up the Baidu
 * LocationClient and fills the preset choice lists. Region ids and names, choices and image URLs
 * live in activity fields written by picker callbacks, location results, dialogs and the
 * saved-data loader, and read by submitCheck. The picker must exist before the region response
 * arrives, and the saved application is fetched only after that response.
 */
package com.cyvilio.plushtoys.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.bean.AddressManagementBean
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.ChooseSupplierSettlementBean
import com.cyvilio.plushtoys.bean.ProvinceCityDistrictbBean
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementInfoBinding
import com.cyvilio.plushtoys.dialog.ChooseSupplierSettlementDialog
import com.cyvilio.plushtoys.dialog.ExclusiveCustomerServiceDialog
import com.cyvilio.plushtoys.dialog.HintConfirmDialog
import com.cyvilio.plushtoys.dialog.HintDialog
import com.cyvilio.plushtoys.dialog.SecurityVerifyDialog
import com.cyvilio.plushtoys.dialog.SupplierSettlementExampleDialog
import com.cyvilio.plushtoys.network.Api
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest
import com.cyvilio.plushtoys.utils.ActivityTaskManager
import com.cyvilio.plushtoys.utils.CommonUtil
import com.cyvilio.plushtoys.utils.XToast
import com.growingio.android.sdk.autoburry.VdsAgent
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.model.Response
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.api.widget.Widget
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import kotlin.jvm.internal.Ref

/**
 * Supplier settlement info screen: fills in the address from the Baidu location and
 * counts down the verification-code buttons.
 * Supplier settlement setup: location client configuration, loading the
 * province/city/district picker data, and matching the saved address to the
 * picker selections.
 * Click handling covers the example, permission and selection dialogs,
 * the verification code, and the location picker.
 */
class SupplierSettlementInfoActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementInfoBinding>(), View.OnClickListener {
    //mModelType == 2 时每个输入框都是不可编辑状态
    var mModelType: Int = 0

    //  申请ID
    var mApplyId: Int = 0
    //  认证类型
    var mCertificationType: Int = 0

    //定位
    var locationClient: LocationClient? = null
    /**
     * While this is null, matchAddressCode changes nothing, and the picker and the code and name
     * fields keep their defaults.
     */
    private var mAddressData: AddressManagementBean? = null
    /**
     * This is null until initView builds it, so it must not be shown before then. It is shared by
     * the three location fields, so they all pick from one list.
     */
    private var pvOptions: OptionsPickerView<Any>? = null
    /*** 验证码倒计时 ***/
    var time: TimeCount? = null

    /**
     * No view or data setup happens here; initView and initData do that. This only sets light
     * status-bar text through ImmersionBar after the base class has created the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    /**
     * 1市场档口入驻 2工厂入驻 3品牌商入驻
     */
    var mSettledType = 1

    /**
     * Region tree from the server: provinces, each with an optional subList of cities, each with
     * an optional subList of districts. Picker indexes point straight into it, so turning
     * options1/2/3 into ids and names is plain indexing. It stays empty until the download
     * succeeds, and while empty the location fields will not open the picker.
     */
    private val mProvinceCityDistrictDatas: MutableList<ProvinceCityDistrictbBean> = ArrayList()
    /**
     * Province names for the first wheel, one per entry of the region tree and in the same order.
     */
    private val options1Items = ArrayList<String>()

    /**
     * options2Items[p] holds the city names of province p; a province without cities gets the
     * single placeholder [""] so the second wheel still has a row.
     */
    private val options2Items = ArrayList<ArrayList<String>>()
    /**
     * options3Items[p][c] holds the district names of city c in province p, with [""] for a city
     * without districts. Each province's list also gets one trailing [""] after its cities, so it
     * is one entry longer than options2Items[p] when cities exist; indexes 0 to n-1 still line up
     * with the cities.
     */
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * These fields hold region ids (省市区id). The *Name fields below hold the display names. All
     * of them stay empty strings until an address is matched or picked.
     */
    private var mProvince: String = ""
    private var mCity: String = ""
    private var mDistrict: String = ""

    private var mProvinceName: String = ""
    private var mCityName: String = ""
    private var mDistrictName: String = ""

    //  授权类型
    var mEmpowerType = 0

    /**
     * Preset lists handed to ChooseSupplierSettlementDialog. Each confirm replaces the field with
     * dialog.datas, so the select flags carry the last choice into the next dialog. getEntryInfo
     * marks entries by position, so the order set in initData must not change.
     */
    var mCertificationTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    var mMainProductsTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    var mServiceTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    var mEmpowerTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()

    //  照片
    var mShopImgUrl: String = ""
    /**
     * Comma-joined main product titles plus any free text typed in the dialog; submitCheck
     * requires it to be non-empty for all three kinds.
     */
    var mMainProductsOtherType: String = ""
    /**
     * Comma-joined after-sale service titles; submitCheck never checks it, so it may be sent
     * empty.
     */
    var mServiceType: String = ""
    //  证件照片地址
    var mIDCardAImgUrl: String = ""//身份证正面
    /**
     * getEntryInfo fills these URLs from a saved application; submitCheck treats an empty string
     * as not uploaded.
     */
    var mIDCardBImgUrl: String = ""//身份证反面

    var mBusinessLicenseImgUrl: String = ""//营业执照
    var mTrademarkRegistrationImgUrl: String = ""//商标注册书
    var mBrandAuthorizationImgUrl: String = ""//品牌授权书

    //  入驻信息
    var mApplyUser: String = ""
    /**
     * Copied from the visible form at the start of submitCheck and then sent by submit, so they
     * hold the last submitted values, not live input.
     */
    var mApplyMobile: String = ""
    var mCheckCode: String = ""

    /**
     * Only the market form fills these four. In factory mode mMallName, mFloorName and mBrandNo
     * keep their empty defaults, while mBrandName holds the factory or brand name in the other two
     * modes.
     */
    var mMallName: String = ""
    var mFloorName: String = ""
    var mBrandNo: String = ""
    var mBrandName: String = ""

    /**
     * Reads SettledType (default 1), ApplyId (default 0) and ModelType (default 0) from the intent
     * and shows the matching layout; a kind outside 1 to 3 leaves every entry layout at its
     * layout-file visibility. Afterwards it builds the one region picker used by all three
     * location fields.
     */
    override fun initView() {
        // Routes every click bound in the layout to onClick below.
        binding.setOnClick(this)
        //设置客服右侧文字
        binding.rootTitle.tvRight.text = "在线客服"
        binding.rootTitle.tvRight.textSize = 13f
        binding.rootTitle.tvRight.visibility = View.VISIBLE
        mSettledType = intent.getIntExtra("SettledType", 1)
        // ApplyId is sent as is by submit until a successful response replaces it.
        mApplyId = intent.getIntExtra("ApplyId", 0) //申请id
        //mModelType == 2 时每个输入框都是不可编辑状态
        mModelType = intent.getIntExtra("ModelType", 0)
        when (mSettledType) {
            1 -> {
                binding.rootTitle.tvTitle.text = "市场档口入驻"
                binding.layMarketEntry.visibility = View.VISIBLE
                //步骤图片
                binding.ivSpeed.visibility = View.VISIBLE
                binding.laySubmit.visibility = View.VISIBLE
            }
            2 -> {
                binding.rootTitle.tvTitle.text = "工厂入驻"
                binding.layFactoryEntry.visibility = View.VISIBLE
                //步骤图片
                binding.ivSpeed.visibility = View.VISIBLE
                binding.laySubmit.visibility = View.VISIBLE
            }
            3 -> {
                binding.rootTitle.tvTitle.text = "品牌商入驻"
                binding.layBrandEntry.visibility = View.VISIBLE
                //步骤图片
                binding.ivSpeed.visibility = View.VISIBLE
                binding.laySubmit.visibility = View.VISIBLE
            }
        }
        // This runs after the per-kind block so it can hide the step image and submit bar that
        // block just showed. It hides code, locate and arrow views and disables inputs and photo
        // views of all three layouts, not only the visible one.
        if (mModelType == 2) {
            //步骤图片
            binding.ivSpeed.visibility = View.GONE
            binding.laySubmit.visibility = View.GONE
            binding.layMarketEntryGetCode.visibility = View.GONE
            binding.layFactoryEntryGetCode.visibility = View.GONE
            binding.layBrandEntryGetCode.visibility = View.GONE
            binding.tvMarketEntryLocations.visibility = View.GONE
            binding.tvFactoryEntryLocations.visibility = View.GONE
            binding.tvBrandEntryLocations.visibility = View.GONE
            binding.ivMarketEntryMainProducts.visibility = View.GONE
            binding.ivMarketEntryService.visibility = View.GONE
            binding.ivMarketEntryCertificationType.visibility = View.GONE
            binding.ivFactoryEntryCertificationType.visibility = View.GONE
            binding.ivFactoryEntryMainProducts.visibility = View.GONE
            binding.ivFactoryEntryService.visibility = View.GONE
            binding.ivBrandEntryEmpowerType.visibility = View.GONE
            binding.ivBrandEntryMainProducts.visibility = View.GONE
            binding.ivBrandEntryService.visibility = View.GONE
            binding.etMarketEntryName.isEnabled = false
            binding.etFactoryEntryName.isEnabled = false
            binding.etBrandEntryName.isEnabled = false
            binding.etMarketEntryPhone.isEnabled = false
            binding.etFactoryEntryPhone.isEnabled = false
            binding.etBrandEntryPhone.isEnabled = false
            binding.etMarketEntryCode.isEnabled = false
            binding.etFactoryEntryCode.isEnabled = false
            binding.etBrandEntryCode.isEnabled = false
            binding.tvMarketEntryLocation.isEnabled = false
            binding.tvFactoryEntryLocation.isEnabled = false
            binding.tvBrandEntryLocation.isEnabled = false
            binding.etMarketEntryMarketName.isEnabled = false
            binding.etMarketEntryFloor.isEnabled = false
            binding.etMarketEntryNumber.isEnabled = false
            binding.etMarketEntryShopName.isEnabled = false
            binding.etFactoryEntryShopName.isEnabled = false
            binding.etBrandEntryShopName.isEnabled = false
            binding.ivMarketEntryShop.isEnabled = false
            binding.layMarketEntryCertificationType.isEnabled = false
            binding.ivMarketEntryIdCardA.isEnabled = false
            binding.ivMarketEntryIdCardB.isEnabled = false
            binding.ivMarketEntryBusinessLicense.isEnabled = false
            binding.layMarketEntryMainProducts.isEnabled = false
            binding.layMarketEntryService.isEnabled = false
            binding.ivFactoryEntryShop.isEnabled = false
            binding.layFactoryEntryCertificationType.isEnabled = false
            binding.ivFactoryEntryIdCardA.isEnabled = false
            binding.ivFactoryEntryIdCardB.isEnabled = false
            binding.ivFactoryEntryBusinessLicense.isEnabled = false
            binding.layFactoryEntryMainProducts.isEnabled = false
            binding.layFactoryEntryService.isEnabled = false
            binding.layBrandEntryEmpowerType.isEnabled = false
            binding.ivBrandEntryBusinessLicense.isEnabled = false
            binding.ivBrandEntryTrademarkRegistration1.isEnabled = false
            binding.ivBrandEntryTrademarkRegistration2.isEnabled = false
            binding.layBrandEntryMainProducts.isEnabled = false
            binding.layBrandEntryService.isEnabled = false
        }
        //选择城市
        pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            // Runs when the user confirms the picker. The three indexes address options1Items,
            // options2Items[options1] and options3Items[options1][options2] for the label, and the
            // same positions in the region tree for ids and names.
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                //返回的分别是三个级别的选中位置
                val location =
                    options1Items[options1] + " " + options2Items[options1][options2] + " " + options3Items[options1][options2][options3]
                // The label goes only into the location field of the current kind; the other two
                // fields are hidden anyway.
                when (mSettledType) {
                    1 -> binding.tvMarketEntryLocation.text = location
                    2 -> binding.tvFactoryEntryLocation.text = location
                    3 -> binding.tvBrandEntryLocation.text = location
                }
                //每次选择重置id
                mProvince = ""
                mCity = ""
                mDistrict = ""
                mProvinceName = ""
                mCityName = ""
                mDistrictName = ""
                // Each level is filled only when its list exists and the index lies inside it.
                // Example: a city whose subList is null shows the [""] district row; mDistrictName
                // stays empty after the reset above and submitCheck asks for the address again.
                if (mProvinceCityDistrictDatas != null && mProvinceCityDistrictDatas.size - 1 >= options1) {
                    //省id
                    mProvince = mProvinceCityDistrictDatas[options1].id
                    //省名称
                    mProvinceName = mProvinceCityDistrictDatas[options1].cityName
                }
                if (mProvinceCityDistrictDatas[options1].subList != null && mProvinceCityDistrictDatas[options1].subList.size - 1 >= options2) {
                    //市id
                    mCity = mProvinceCityDistrictDatas[options1].subList[options2].id
                    //市名称
                    mCityName = mProvinceCityDistrictDatas[options1].subList[options2].cityName
                }
                if (mProvinceCityDistrictDatas[options1].subList[options2].subList != null && mProvinceCityDistrictDatas[options1].subList[options2].subList.size - 1 >= options3) {
                    //区id
                    mDistrict = mProvinceCityDistrictDatas[options1].subList[options2].subList[options3].id
                    //区名称
                    mDistrictName =
                        mProvinceCityDistrictDatas[options1].subList[options2].subList[options3].cityName
                }
            }
        }).setOptionsSelectChangeListener(OptionsSelectListener)
            .setSubmitText("确定") //确定按钮文字
            .setCancelText("取消") //取消按钮文字
            .setTitleText("城市选择") //标题
            .setSubCalSize(16) //确定和取消文字大小
            .setTitleSize(18) //标题文字大小
            .setTitleColor(ContextCompat.getColor(mContext, R.color.all_text2_color)) //标题文字颜色
            .setSubmitColor(ContextCompat.getColor(mContext, R.color.all_red_color)) //确定按钮文字颜色
            .setCancelColor(ContextCompat.getColor(mContext, R.color.all_text7_color)) //取消按钮文字颜色
            .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white)) //标题背景颜色
            .setBgColor(ContextCompat.getColor(mContext, R.color.white)) //滚轮背景颜色
            .setContentTextSize(18) //设置滚轮文字大小
            .isCenterLabel(false)
            .setCyclic(false, false, false) //循环与否
            .setSelectOptions(0, 0, 0) //设置默认选中项
            .setOutSideCancelable(true) //点击外部dismiss
            .isDialog(false) //是否显示为对话框样式
            .isRestoreItem(true)
            .build()
    }

    /**
     * Creates the countdown as 60,000 ms with 1,000 ms ticks, starts the region download,
     * configures location and fills the preset lists. The countdown is only created here, not
     * started.
     */
    override fun initData() {
        super.initData()

        /*** 验证码倒计时 ***/
        time = TimeCount(1000 * 60, 1000)

        /*** 获取省市区列表 ***/
        getProvinceCityDistrictList()

        /*** 初始化定位 ***/
        initLocationOption()

        /*** 初始化认证类型，主营商品，服务类型，授权品牌的数据 ***/
        mCertificationTypeDatas.add(ChooseSupplierSettlementBean("个人认证","",false))
        // Position matters: index 0 pairs with apply_type 2 and index 1 with apply_type 1 when
        // getEntryInfo loads a saved application.
        mCertificationTypeDatas.add(ChooseSupplierSettlementBean("企业认证","",false))

        // Main product titles; a saved major_business string is split on commas and each piece
        // marks the entry with the same title.
        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("女装","",false))
        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("男装","",false))
        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("鞋类箱包","",false))
        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("孕妇装","",false))
        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("童装","",false))

        // getEntryInfo marks these at positions 0, 1 and 2 by exact title, so titles and order
        // must stay in step with those checks.
        mServiceTypeDatas.add(ChooseSupplierSettlementBean("可退可换","支持15天无理由退换货服务，且不受下架和换季影响，保障买家交易安全",false))
        mServiceTypeDatas.add(ChooseSupplierSettlementBean("原图实拍","所有商品均为实物拍摄，且已保留原图",false))
        mServiceTypeDatas.add(ChooseSupplierSettlementBean("支持代发","可直接提供档口一件代发服务",false))

        // Index 0 pairs with mEmpowerType 1 and index 1 with mEmpowerType 2 when a saved
        // application is loaded.
        mEmpowerTypeDatas.add(ChooseSupplierSettlementBean("自有品牌","",false))
        mEmpowerTypeDatas.add(ChooseSupplierSettlementBean("授权品牌","",false))
    }

    /**
     * Creates the LocationClient and registers MyLocationListener but does not start it;
     * startLocations does that after the permission and location-mode checks. The client is kept
     * in locationClient so the listener can stop it.
     */
    private fun initLocationOption() {
        //定位服务的客户端
        locationClient = LocationClient(mContext)

        //声明LocationClient类实例并配置定位参数
        var locationOption = LocationClientOption()
        val myLocationListener = MyLocationListener()

        //注册监听函数
        locationClient!!.registerLocationListener(myLocationListener)

        //设置定位模式为高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        locationOption.locationMode = LocationClientOption.LocationMode.Hight_Accuracy

        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        locationOption.setCoorType("gcj02")

        //设置发起定位请求的间隔，单位ms
        locationOption.setScanSpan(1000)

        //需要地址信息和位置描述
        locationOption.setIsNeedAddress(true)
        // Together with setIsNeedAddress above, this makes province, city and district available
        // on the result; MyLocationListener shows a failure hint whenever the province comes back
        // empty.
        locationOption.setIsNeedLocationDescribe(true)
        locationOption.setNeedDeviceDirect(false)

        //GPS有效时按频率输出GPS结果
        locationOption.setLocationNotify(true)

        //设置是否在stop的时候杀死定位进程
        locationOption.setIgnoreKillProcess(true)

        locationOption.setIsNeedLocationDescribe(true)
        locationOption.setIsNeedLocationPoiList(true)
        locationOption.SetIgnoreCacheException(false)

        //使用gps
        locationOption.setOpenGps(true)
        locationOption.setIsNeedAltitude(false)

        // Applies the assembled options to the client before any start() call from startLocations.
        locationClient!!.locOption = locationOption
    }

    /*** 获取省市区列表 ***/
    fun getProvinceCityDistrictList() {
        // Downloads the region tree; only onSuccess is overridden here. On success the tree is
        // appended to mProvinceCityDistrictDatas, flattened into the three name lists and handed
        // to the picker.
        NetWorkRequest.getProvinceCityDistrictList(this,object : JsonCallback<BaseResult<List<ProvinceCityDistrictbBean>>>(mContext, false, false) {
            override fun onSuccess(response: Response<BaseResult<List<ProvinceCityDistrictbBean>>>) {
                // addAll appends rather than replaces; initData calls this method once.
                mProvinceCityDistrictDatas.addAll(response.body().data)

                // Walks provinces in tree order so position p in options1Items, options2Items and
                // options3Items all describe mProvinceCityDistrictDatas[p]; cities and districts
                // follow the same rule one level down.
                for (province in mProvinceCityDistrictDatas) {
                    val cities: MutableList<ProvinceCityDistrictbBean>? = province.subList
                    options1Items.add(province.cityName)
                    val districtNames = ArrayList<ArrayList<String>>() //三级所有数据集合

                    val cityNames = ArrayList<String>()  //二级数据集合
                    if (cities != null) {
                        for (city in cities) {
                            cityNames.add(city.cityName)
                            val districts: MutableList<ProvinceCityDistrictbBean>? = city.subList
                            val cityDistrictNames = ArrayList<String>() //三级数据集合
                            if (districts != null) {
                                for (district in districts) {
                                    cityDistrictNames.add(district.cityName)
                                }
                                districtNames.add(cityDistrictNames)
                            } else {
                                // A city without districts gets one blank row so the third wheel
                                // has something to show and options3Items[p][c] exists for every
                                // city c.
                                cityDistrictNames.add("")
                                districtNames.add(cityDistrictNames)
                            }
                        }
                        options2Items.add(cityNames)
                    } else {
                        cityNames.add("")
                        options2Items.add(cityNames)
                    }
                    // districtNames is the same list object just stored in options3Items, so the
                    // [""] appended below lands in this province's entry. A province without
                    // cities therefore gets [[""]], matching the [""] placeholder in
                    // options2Items.
                    options3Items.add(districtNames)
                    val cityDistrictNames = ArrayList<String>()
                    cityDistrictNames.add("")
                    districtNames.add(cityDistrictNames)
                }
                // setPicker needs the pvOptions built in initView. matchAddressCode then runs
                // against the filled tree, though it changes nothing unless mAddressData is
                // already set.
                pvOptions!!.setPicker(options1Items, options2Items, options3Items)
                matchAddressCode()

                // Modes 1 and 2 load the saved application only now, because getEntryInfo maps its
                // region names to picker indexes through matchAddressName and needs the tree. Mode
                // 0 loads nothing and starts with an empty form.
                when (mModelType) {
                    1 -> {
                        getEntryInfo()
                    }
                    2 -> {
                        getEntryInfo()
                    }
                }
            }

        })
    }

    //地址编码匹配
    fun matchAddressCode() {
        //编辑-匹配选中的地址
        if (mAddressData != null) {
            // Matches by region id. Each index starts at 0 and is replaced by a match, so an
            // unmatched level selects the first row, and if two entries share an id the later one
            // wins. Example: province matched at 5 but city id absent leaves cityIndex 0, so the
            // first city of province 5 is chosen.
            var provinceIndex = 0
            var cityIndex = 0
            var districtIndex = 0
            for (i in 0 until mProvinceCityDistrictDatas.size) {
                // TextUtils.equals treats two nulls as equal and a null against a value as
                // unequal.
                if (TextUtils.equals(mAddressData!!.province, mProvinceCityDistrictDatas[i].id)) {
                    provinceIndex = i
                    if (mProvinceCityDistrictDatas[i].subList != null) {
                        for (j in 0 until mProvinceCityDistrictDatas[i].subList!!.size) {
                            if (TextUtils.equals(mAddressData!!.city, mProvinceCityDistrictDatas[i].subList!![j].id)) {
                                cityIndex = j
                                if (mProvinceCityDistrictDatas[i].subList!![j].subList != null) {
                                    for (k in 0 until mProvinceCityDistrictDatas[i].subList!![j].subList!!.size) {
                                        if (TextUtils.equals(mAddressData!!.area, mProvinceCityDistrictDatas[i].subList!![j].subList!![k].id)) {
                                            districtIndex = k
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Moves the wheels to the matched rows; the ids and names below are read from the same
            // indexes, so fields and wheels agree.
            pvOptions!!.setSelectOptions(provinceIndex, cityIndex, districtIndex)

            // This check passes whenever the list is non-empty, because provinceIndex is always a
            // valid index.
            if (mProvinceCityDistrictDatas.size - 1 >= provinceIndex) {
                mProvince = mProvinceCityDistrictDatas[provinceIndex].id
                mProvinceName = mProvinceCityDistrictDatas[provinceIndex].cityName
            }
            // The city condition is repeated inside the district condition so a district is only
            // read when its city exists.
            if (mProvinceCityDistrictDatas[provinceIndex].subList != null && mProvinceCityDistrictDatas[provinceIndex].subList!!.size - 1 >= cityIndex) {
                mCity = mProvinceCityDistrictDatas[provinceIndex].subList!![cityIndex].id
                mCityName = mProvinceCityDistrictDatas[provinceIndex].subList!![cityIndex].cityName
            }
            if (mProvinceCityDistrictDatas[provinceIndex].subList != null && mProvinceCityDistrictDatas[provinceIndex].subList!!.size - 1 >= cityIndex
                && mProvinceCityDistrictDatas[provinceIndex].subList!![cityIndex].subList != null && mProvinceCityDistrictDatas[provinceIndex].subList!![cityIndex].subList!!.size - 1 >= districtIndex) {
                mDistrict = mProvinceCityDistrictDatas[provinceIndex].subList!![cityIndex].subList!![districtIndex].id
                mDistrictName = mProvinceCityDistrictDatas[provinceIndex].subList!![cityIndex].subList!![districtIndex].cityName
            }
        }
    }
    //根据地址数据遍历匹配  选中对应地址所在索引
    fun matchAddressName() {
        // Same walk as matchAddressCode but by display name, used for names from the server and
        // from a location fix. c is set after the district loop and p after the city loop, each
        // only inside a matched parent, so inner matches count only within a province whose name
        // matched; unmatched levels stay 0.
        if (mAddressData != null) {
            var p = 0
            var c = 0
            var a = 0
            for (i in mProvinceCityDistrictDatas.indices) {
                if (TextUtils.equals(
                        mAddressData!!.provinceName,
                        mProvinceCityDistrictDatas[i].cityName
                    )
                ) {
                    if (mProvinceCityDistrictDatas[i].subList != null) {
                        for (j in mProvinceCityDistrictDatas[i].subList.indices) {
                            if (TextUtils.equals(
                                    mAddressData!!.cityName,
                                    mProvinceCityDistrictDatas[i].subList[j].cityName
                                )
                            ) {
                                if (mProvinceCityDistrictDatas[i].subList[j].subList != null) {
                                    for (k in mProvinceCityDistrictDatas[i].subList[j].subList.indices) {
                                        if (TextUtils.equals(
                                                mAddressData!!.areaName,
                                                mProvinceCityDistrictDatas[i].subList[j].subList[k].cityName
                                            )
                                        ) {
                                            a = k
                                        }
                                    }
                                }
                                c = j
                            }
                        }
                    }
                    p = i
                }
            }
            // Unlike matchAddressCode, this also writes the location label after setting wheels,
            // ids and names.
            pvOptions!!.setSelectOptions(p, c, a)
            if (mProvinceCityDistrictDatas.size - 1 >= p) {
                mProvince = mProvinceCityDistrictDatas[p].id
                mProvinceName = mProvinceCityDistrictDatas[p].cityName
            }
            if (mProvinceCityDistrictDatas[p].subList != null && mProvinceCityDistrictDatas[p].subList.size - 1 >= c) {
                mCity = mProvinceCityDistrictDatas[p].subList[c].id
                mCityName = mProvinceCityDistrictDatas[p].subList[c].cityName
            }
            if (mProvinceCityDistrictDatas[p].subList[c].subList != null && mProvinceCityDistrictDatas[p].subList[c].subList.size - 1 >= a) {
                mDistrict = mProvinceCityDistrictDatas[p].subList[c].subList[a].id
                mDistrictName = mProvinceCityDistrictDatas[p].subList[c].subList[a].cityName
            }

            // The label is built from mAddressData's own names through CommonUtil.stringEmpty,
            // joined by single spaces like the picker's label, rather than from the matched rows.
            when (mSettledType) {
                1 -> binding.tvMarketEntryLocation.text = "${ CommonUtil.stringEmpty(mAddressData!!.provinceName)} ${ CommonUtil.stringEmpty(mAddressData!!.cityName)} ${ CommonUtil.stringEmpty(mAddressData!!.areaName)}"
                2 -> binding.tvFactoryEntryLocation.text = "${ CommonUtil.stringEmpty(mAddressData!!.provinceName)} ${ CommonUtil.stringEmpty(mAddressData!!.cityName)} ${ CommonUtil.stringEmpty(mAddressData!!.areaName)}"
                3 -> binding.tvBrandEntryLocation.text = "${ CommonUtil.stringEmpty(mAddressData!!.provinceName)} ${ CommonUtil.stringEmpty(mAddressData!!.cityName)} ${ CommonUtil.stringEmpty(mAddressData!!.areaName)}"
            }
        }
    }
    //发送验证码
    private fun sendCode() {
        // Reads the phone from the current kind's field. Only an empty value or one shorter than
        // 11 characters is refused: a 10-character entry gets the format message, 11 or more goes
        // on to the verify dialog.
        var phone = ""
        when (mSettledType) {
            1 -> phone = binding.etMarketEntryPhone.text.toString()
            2 -> phone = binding.etFactoryEntryPhone.text.toString()
            3 -> phone = binding.etBrandEntryPhone.text.toString()
        }
        if (TextUtils.isEmpty(phone)) {
            XToast.toast(mContext, "请输入手机号")
            return
        }
        if (phone.length < 11) {
            XToast.toast(mContext, "请输入正确的手机号")
            return
        }
        // No code request is sent in this method; SecurityVerifyDialog receives a
        // SendCodeVerifyCallback holding this activity and the phone.
        val dialog = SecurityVerifyDialog(mContext, sendCodeVerifyCallback(phone))
        dialog.show()
        // Passes the shown dialog to the GrowingIO VdsAgent.
        VdsAgent.showDialog(dialog)
    }
    //权限检查  拍照或者选择图片
    fun permissionCheck(type: Int) {
        // type names the image slot: 0 to 3 are market shop, ID card A, ID card B and licence; 4
        // to 7 the same for factory; 8 brand licence; 9 and 10 the two brand trademark images.
        // Only MANAGE_EXTERNAL_STORAGE is checked before picking.
        if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            selectPicture(type)
        } else {//未获取权限提示是否授予
            // When the permission is not granted, the dialog is shown first and then its ok button
            // gets a PermissionCheckListener carrying this activity, the slot type and the dialog.
            HintConfirmDialog(
                mContext,
                "开启存储权限",
                "图片上传功能需要开启存储权限和授予文件管理权限才能选择图片/拍照并压缩到本地进行上传"
            ).apply {
                setButtonText("取消", "开启")
                show()
                VdsAgent.showDialog(this)
                setOkListener(permissionCheckListener(type, this))
            }
        }
    }

    fun selectPicture(type: Int) {
        // Opens the Album picker in single-choice mode with a four-column grid and white bars.
        // Since only one image can be picked, the result handler uses it[0] and passes its path
        // and the slot type to compress.
        Album.image(this)
            .singleChoice()
            .columnCount(4)
            .widget(
                Widget.newLightBuilder(this)
                    .statusBarColor(Color.WHITE)
                    .toolBarColor(Color.WHITE)
                    .navigationBarColor(Color.WHITE)
                    .build()
            )
            .onResult {
                compress(it[0].path, type)
            }
            .start()
    }

    fun compress(result: String, type: Int) {
        // Compresses with Luban into CommonUtil.getPath(); ignoreBy(100) skips compression for
        // images under that size, which Luban measures in kilobytes. onStart and onError are
        // empty, so a failed compression ends the flow with no upload and no message.
        Luban.with(this)
            .load(result) //传人要压缩的图片
            .ignoreBy(100) //  忽略不压缩图片的大小
            .setTargetDir(CommonUtil.getPath())  //  设置压缩后文件存储位置
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    // The compressed file, not the picked original, is what gets uploaded.
                    uploadFile(file, type)
                }

                override fun onError(e: Throwable) {
                }

            })
            .launch()
    }

    fun uploadFile(file: File, type: Int) {
        // Uploads with the fixed argument "4" and an UploadFileCallback carrying the slot type
        // that started in permissionCheck.
        NetWorkRequest.uploadFile(this, "4", file, uploadFileCallback(type, mContext))
    }

    /**
     * Wraps the phone in Kotlin's Ref.ObjectRef, a mutable one-field holder, and passes it with
     * this activity to SendCodeVerifyCallback.
     */
    fun sendCodeVerifyCallback(phone: String) = SendCodeVerifyCallback(this, Ref.ObjectRef<String>().apply { element = phone })

    /**
     * These helpers bind this activity to the listener and callback classes; each call builds a
     * new instance.
     */
    fun permissionCheckListener(type: Int, dialog: HintConfirmDialog) = PermissionCheckListener(this, type, dialog)

    fun uploadFileCallback(type: Int, ctx: Context) = UploadFileCallback(this, type, ctx)

    /**
     * Copies the current kind's inputs into the fields, then runs checks top to bottom; the first
     * failure shows one toast and returns, and only a full pass calls submit.
     */
    private fun submitCheck() {
        when (mSettledType) {
            1 -> {
                mApplyUser = binding.etMarketEntryName.text.toString()
                mApplyMobile = binding.etMarketEntryPhone.text.toString()
                mCheckCode = binding.etMarketEntryCode.text.toString()
                mMallName = binding.etMarketEntryMarketName.text.toString()
                mFloorName = binding.etMarketEntryFloor.text.toString()
                mBrandNo = binding.etMarketEntryNumber.text.toString()
                mBrandName = binding.etMarketEntryShopName.text.toString()
                // Market and factory applications carry no brand grant type, so it is forced to 0
                // before sending.
                mEmpowerType = 0

                if (TextUtils.isEmpty(mApplyUser)) {
                    XToast.toast(mContext, "请输入联系人")
                    return
                }
                if (TextUtils.isEmpty(mApplyMobile)) {
                    XToast.toast(mContext, "请输入手机号")
                    return
                }
                if (mApplyMobile.length < 11) {
                    XToast.toast(mContext, "请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(mCheckCode)) {
                    XToast.toast(mContext, "请输入验证码")
                    return
                }
                // Only names are checked; submit sends mProvinceName, mCityName and mDistrictName,
                // and the id fields are not sent at all.
                if (TextUtils.isEmpty(mProvinceName)
                    || TextUtils.isEmpty(mCityName)
                    || TextUtils.isEmpty(mDistrictName)) {
                    XToast.toast(mContext, "请选择入驻地址")
                    return
                }
                if (TextUtils.isEmpty(mMallName)) {
                    XToast.toast(mContext, "请输入所在市场")
                    return
                }
                if (TextUtils.isEmpty(mFloorName)) {
                    XToast.toast(mContext, "请输入楼层")
                    return
                }
                if (TextUtils.isEmpty(mBrandNo)) {
                    XToast.toast(mContext, "请输入档口号")
                    return
                }
                if (TextUtils.isEmpty(mBrandName)) {
                    XToast.toast(mContext, "请输入档名称")
                    return
                }
                if (TextUtils.isEmpty(mShopImgUrl)) {
                    XToast.toast(mContext, "请上传门头照片")
                    return
                }
                // mCertificationType stays 0 until a choice is confirmed or loaded. 2 needs both
                // ID card images and 1 needs the licence; for example type 2 with only image A set
                // stops at the ID card B check.
                if (mCertificationType == 0) {
                    XToast.toast(mContext, "请选择认证类型")
                    return
                }
                if (mCertificationType == 2 && TextUtils.isEmpty(mIDCardAImgUrl)) {
                    XToast.toast(mContext, "请上传身份证人像面")
                    return
                }
                if (mCertificationType == 2 && TextUtils.isEmpty(mIDCardBImgUrl)) {
                    XToast.toast(mContext, "请上传身份证国徽面")
                    return
                }

                if (mCertificationType == 1 && TextUtils.isEmpty(mBusinessLicenseImgUrl)) {
                    XToast.toast(mContext, "请上传营业执照")
                    return
                }

                // Main products are required for every kind, while the service type is never
                // checked.
                if (TextUtils.isEmpty(mMainProductsOtherType)) {
                    XToast.toast(mContext, "请选择主营类别")
                    return
                }

                submit()
            }
            // Factory mode checks the market items minus mall, floor and stall number; those three
            // fields keep their empty defaults and are still sent.
            2 -> {
                mApplyUser = binding.etFactoryEntryName.text.toString()
                mApplyMobile = binding.etFactoryEntryPhone.text.toString()
                mCheckCode = binding.etFactoryEntryCode.text.toString()
                mBrandName = binding.etFactoryEntryShopName.text.toString()
                mEmpowerType = 0

                if (TextUtils.isEmpty(mApplyUser)) {
                    XToast.toast(mContext, "请输入联系人")
                    return
                }
                if (TextUtils.isEmpty(mApplyMobile)) {
                    XToast.toast(mContext, "请输入手机号")
                    return
                }
                if (mApplyMobile.length < 11) {
                    XToast.toast(mContext, "请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(mCheckCode)) {
                    XToast.toast(mContext, "请输入验证码")
                    return
                }
                if (TextUtils.isEmpty(mProvinceName)
                    || TextUtils.isEmpty(mCityName)
                    || TextUtils.isEmpty(mDistrictName)) {
                    XToast.toast(mContext, "请选择工厂地址")
                    return
                }
                if (TextUtils.isEmpty(mBrandName)) {
                    XToast.toast(mContext, "请输工厂名称")
                    return
                }
                if (TextUtils.isEmpty(mShopImgUrl)) {
                    XToast.toast(mContext, "请上传车间照片")
                    return
                }
                if (mCertificationType == 0) {
                    XToast.toast(mContext, "请选择认证类型")
                    return
                }
                if (mCertificationType == 2 && TextUtils.isEmpty(mIDCardAImgUrl)) {
                    XToast.toast(mContext, "请上传身份证人像面")
                    return
                }
                if (mCertificationType == 2 && TextUtils.isEmpty(mIDCardBImgUrl)) {
                    XToast.toast(mContext, "请上传身份证国徽面")
                    return
                }

                if (mCertificationType == 1 && TextUtils.isEmpty(mBusinessLicenseImgUrl)) {
                    XToast.toast(mContext, "请上传营业执照")
                    return
                }

                if (TextUtils.isEmpty(mMainProductsOtherType)) {
                    XToast.toast(mContext, "请选择主营类别")
                    return
                }
                submit()
            }
            3 -> {
                mApplyUser = binding.etBrandEntryName.text.toString()
                mApplyMobile = binding.etBrandEntryPhone.text.toString()
                mCheckCode = binding.etBrandEntryCode.text.toString()
                mBrandName = binding.etBrandEntryShopName.text.toString()
                // Brand applications always send certification type 1; the grant type decides
                // which documents are required instead.
                mCertificationType = 1

                if (TextUtils.isEmpty(mApplyUser)) {
                    XToast.toast(mContext, "请输入联系人")
                    return
                }
                if (TextUtils.isEmpty(mApplyMobile)) {
                    XToast.toast(mContext, "请输入手机号")
                    return
                }
                if (mApplyMobile.length < 11) {
                    XToast.toast(mContext, "请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(mCheckCode)) {
                    XToast.toast(mContext, "请输入验证码")
                    return
                }
                if (TextUtils.isEmpty(mProvinceName)
                    || TextUtils.isEmpty(mCityName)
                    || TextUtils.isEmpty(mDistrictName)) {
                    XToast.toast(mContext, "请选择入驻地址")
                    return
                }
                if (TextUtils.isEmpty(mBrandName)) {
                    XToast.toast(mContext, "请输品牌名称")
                    return
                }

                // Grant type 1 needs licence and trademark images; 2 also needs the brand
                // authorization image. Brand mode requires no shop photo.
                if (mEmpowerType == 0) {
                    XToast.toast(mContext, "请选择授权类型")
                    return
                }

                if (mEmpowerType == 1 && TextUtils.isEmpty(mBusinessLicenseImgUrl)) {
                    XToast.toast(mContext, "请上传营业执照")
                    return
                }

                if (mEmpowerType == 1 && TextUtils.isEmpty(mTrademarkRegistrationImgUrl)) {
                    XToast.toast(mContext, "请上传商标注册书照片")
                    return
                }

                if (mEmpowerType == 2 && TextUtils.isEmpty(mBusinessLicenseImgUrl)) {
                    XToast.toast(mContext, "请上传营业执照")
                    return
                }

                if (mEmpowerType == 2 && TextUtils.isEmpty(mTrademarkRegistrationImgUrl)) {
                    XToast.toast(mContext, "请上传商标注册书照片")
                    return
                }

                if (mEmpowerType == 2 && TextUtils.isEmpty(mBrandAuthorizationImgUrl)) {
                    XToast.toast(mContext, "请上传品牌授权书照片")
                    return
                }

                if (TextUtils.isEmpty(mMainProductsOtherType)) {
                    XToast.toast(mContext, "请选择主营类别")
                    return
                }

                submit()
            }
        }
    }

    /**
     * Posts every field whatever the kind, so values a kind does not use go out as their defaults.
     * The argument order must match postEntryInfo's parameters; the ID card B URL is passed before
     * the A URL here.
     */
    private fun submit() {
        NetWorkRequest.postEntryInfo(this,
            mApplyId,
            mSettledType,
            mApplyUser,
            mApplyMobile,
            mCheckCode,
            mProvinceName,
            mCityName,
            mDistrictName,
            mMallName,
            mFloorName,
            mBrandNo,
            mBrandName,
            mShopImgUrl,
            mCertificationType,
            mMainProductsOtherType,
            mServiceType,
            mEmpowerType,
            mBusinessLicenseImgUrl,
            mTrademarkRegistrationImgUrl,
            mBrandAuthorizationImgUrl,
            mIDCardBImgUrl,
            mIDCardAImgUrl,
            object : JsonCallback<BaseResult<Int?>>(mContext) {
                override fun onSuccess(response: Response<BaseResult<Int?>>) {
                    // A returned id other than 0 replaces mApplyId and leads to the state screen;
                    // with 0 this screen stays open. In mode 1 the entry registered as
                    // SupplierSettlementStateActivity in ActivityTaskManager is removed before the
                    // new one starts.
                    if (response.body().data != 0) {
                        mApplyId = response.body().data!!
                        if (mModelType == 1) {
                            ActivityTaskManager.getInstance().removeActivity("SupplierSettlementStateActivity")
                        }

                        // The state screen gets SettledType and the new ApplyId; finish() then
                        // closes this form, so back does not return to it.
                        startActivity(Intent(mContext, SupplierSettlementStateActivity::class.java)
                                .putExtra("SettledType", mSettledType)
                                .putExtra("ApplyId", mApplyId))

                        finish()
                    }
                }
            })
    }

    /**
     * Fetches the saved application for mApplyId and the kind, stores it in binding.data for the
     * layout, then copies values into the form and into the fields submitCheck and submit read, so
     * an edit resubmits loaded values unless the user replaces them.
     */
    private fun getEntryInfo(){
        NetWorkRequest.getEntryInfo(this, mApplyId, mSettledType, object : JsonCallback<BaseResult<SupplierSettlementInfoBean>>(mContext) {
            override fun onSuccess(response: Response<BaseResult<SupplierSettlementInfoBean>>) {
                // binding.data is assigned before the null check, so a null body also clears what
                // the layout bound before.
                binding.data = response.body().data

                if (binding.data!= null){

                    // The response's province, city and area carry display names here, so they go
                    // through matchAddressName rather than id matching.
                    val provinceName = binding.data!!.province
                    val cityName = binding.data!!.city
                    val areaName = binding.data!!.area

                    // The address object is built only when the province is present. City and area
                    // are copied even if they are empty, and matchAddressName runs only after all
                    // three have been set.
                    if (!TextUtils.isEmpty(provinceName)) {
                        mAddressData = AddressManagementBean()
                        mAddressData!!.provinceName = provinceName
                        mAddressData!!.cityName = cityName
                        mAddressData!!.areaName = areaName
                        matchAddressName()
                    }

                    when(mSettledType){
                        1 -> {
                            // Every server string written into a view passes through
                            // CommonUtil.stringEmpty first.
                            binding.etMarketEntryName.setText(CommonUtil.stringEmpty(binding.data!!.apply_user))
                            binding.etMarketEntryPhone.setText(CommonUtil.stringEmpty(binding.data!!.apply_mobile))
                            binding.etMarketEntryMarketName.setText(CommonUtil.stringEmpty(binding.data!!.mall_name))
                            binding.etMarketEntryFloor.setText(CommonUtil.stringEmpty(binding.data!!.floor_name))
                            binding.etMarketEntryNumber.setText(CommonUtil.stringEmpty(binding.data!!.brand_no))
                            binding.etMarketEntryShopName.setText(CommonUtil.stringEmpty(binding.data!!.brand_name))
                            // The loaded photo URL is kept, so a resubmit without a new upload
                            // still sends it.
                            mShopImgUrl = binding.data!!.shop_photo
                            Glide.with(mContext).load(mShopImgUrl).into(binding.ivMarketEntryShop)
                            // apply_type 2 marks the first certification entry and shows the ID
                            // card row; 1 marks the second and shows the licence row; any other
                            // value hides both rows and the placeholder view, and submitCheck then
                            // asks for a type when it is 0.
                            mCertificationType = binding.data!!.apply_type
                            if (mCertificationType == 2){
                                mCertificationTypeDatas[0].select = true
                                binding.tvMarketEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas[0].title)
                                binding.layMarketEntryIdCard.visibility = View.VISIBLE
                                binding.layMarketEntryBusinessLicense.visibility = View.GONE
                                binding.marketEntryCertificationTypeSeize.visibility = View.VISIBLE

                                // Image A is taken from id_card_photo2 and B from id_card_photo1;
                                // submit sends B before A, so these mappings and that argument
                                // order must change together.
                                mIDCardAImgUrl = binding.data!!.id_card_photo2
                                mIDCardBImgUrl = binding.data!!.id_card_photo1
                                Glide.with(mContext).load(mIDCardAImgUrl).into(binding.ivMarketEntryIdCardA)
                                Glide.with(mContext).load(mIDCardBImgUrl).into(binding.ivMarketEntryIdCardB)
                            }else if (mCertificationType == 1){
                                mCertificationTypeDatas[1].select = true
                                binding.tvMarketEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas[1].title)
                                binding.layMarketEntryIdCard.visibility = View.GONE
                                binding.layMarketEntryBusinessLicense.visibility = View.VISIBLE
                                binding.marketEntryCertificationTypeSeize.visibility = View.VISIBLE

                                mBusinessLicenseImgUrl = binding.data!!.business_licence
                                Glide.with(mContext).load(mBusinessLicenseImgUrl).into(binding.ivMarketEntryBusinessLicense)
                            }else{
                                binding.layMarketEntryIdCard.visibility = View.GONE
                                binding.layMarketEntryBusinessLicense.visibility = View.GONE
                                binding.marketEntryCertificationTypeSeize.visibility = View.GONE
                            }
                            // major_business is split on commas and each piece equal to a preset
                            // title marks it. For example "女装,abc" marks only 女装, while abc
                            // survives only inside mMainProductsOtherType.
                            mMainProductsOtherType = binding.data!!.major_business
                            binding.tvMarketEntryMainProducts.text = CommonUtil.stringEmpty(mMainProductsOtherType)
                            if (!TextUtils.isEmpty(mMainProductsOtherType)){
                                val strs: List<String> = mMainProductsOtherType.split(",")
                                if (strs != null){
                                    for (x in mMainProductsTypeDatas.indices){
                                        for (y in strs.indices){
                                            if (TextUtils.equals(mMainProductsTypeDatas[x].title, strs[y])){
                                                mMainProductsTypeDatas[x].select = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // An empty after_sale_service hides the service row and leaves
                            // mServiceType at its previous value. The marking below compares the
                            // whole string, so only a single title marks an entry; a value such as
                            // "可退可换,原图实拍" marks none.
                            if (!TextUtils.isEmpty(binding.data!!.after_sale_service)){
                                mServiceType = binding.data!!.after_sale_service
                                binding.layMarketEntryService.visibility = View.VISIBLE
                            }else{
                                binding.layMarketEntryService.visibility = View.GONE
                            }
                            binding.tvMarketEntryService.text = CommonUtil.stringEmpty(mServiceType)
                            if (TextUtils.equals(mServiceType, "可退可换")){
                                mServiceTypeDatas[0].select = true
                            }else if (TextUtils.equals(mServiceType, "原图实拍")){
                                mServiceTypeDatas[1].select = true
                            }else if (TextUtils.equals(mServiceType, "支持代发")){
                                mServiceTypeDatas[2].select = true
                            }
                        }
                        // Factory mode repeats the market logic against the factory views, without
                        // mall, floor and stall number.
                        2 -> {
                            binding.etFactoryEntryName.setText(CommonUtil.stringEmpty(binding.data!!.apply_user))
                            binding.etFactoryEntryPhone.setText(CommonUtil.stringEmpty(binding.data!!.apply_mobile))
                            binding.etFactoryEntryShopName.setText(CommonUtil.stringEmpty(binding.data!!.brand_name))
                            mShopImgUrl = binding.data!!.shop_photo
                            Glide.with(mContext).load(mShopImgUrl).into(binding.ivFactoryEntryShop)
                            mCertificationType = binding.data!!.apply_type
                            if (mCertificationType == 2){
                                mCertificationTypeDatas[0].select = true
                                binding.tvFactoryEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas[0].title)
                                binding.layFactoryEntryIdCard.visibility = View.VISIBLE
                                binding.layFactoryEntryBusinessLicense.visibility = View.GONE
                                binding.factoryEntryCertificationTypeSeize.visibility = View.VISIBLE

                                mIDCardAImgUrl = binding.data!!.id_card_photo2
                                mIDCardBImgUrl = binding.data!!.id_card_photo1
                                Glide.with(mContext).load(mIDCardAImgUrl).into(binding.ivFactoryEntryIdCardA)
                                Glide.with(mContext).load(mIDCardBImgUrl).into(binding.ivFactoryEntryIdCardB)
                            }else if (mCertificationType == 1){
                                mCertificationTypeDatas[1].select = true
                                binding.tvFactoryEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas[1].title)
                                binding.layFactoryEntryIdCard.visibility = View.GONE
                                binding.layFactoryEntryBusinessLicense.visibility = View.VISIBLE
                                binding.factoryEntryCertificationTypeSeize.visibility = View.VISIBLE

                                mBusinessLicenseImgUrl = binding.data!!.business_licence
                                Glide.with(mContext).load(mBusinessLicenseImgUrl).into(binding.ivFactoryEntryBusinessLicense)
                            }else{
                                binding.layFactoryEntryIdCard.visibility = View.GONE
                                binding.layFactoryEntryBusinessLicense.visibility = View.GONE
                                binding.factoryEntryCertificationTypeSeize.visibility = View.GONE
                            }
                            mMainProductsOtherType = binding.data!!.major_business
                            binding.tvFactoryEntryMainProducts.text = CommonUtil.stringEmpty(mMainProductsOtherType)
                            if (!TextUtils.isEmpty(mMainProductsOtherType)){
                                val strs: List<String> = mMainProductsOtherType.split(",")
                                if (strs != null){
                                    for (x in mMainProductsTypeDatas.indices){
                                        for (y in strs.indices){
                                            if (TextUtils.equals(mMainProductsTypeDatas[x].title, strs[y])){
                                                mMainProductsTypeDatas[x].select = true;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(binding.data!!.after_sale_service)){
                                mServiceType = binding.data!!.after_sale_service
                                binding.layFactoryEntryService.visibility = View.VISIBLE
                            }else{
                                binding.layFactoryEntryService.visibility = View.GONE
                            }
                            binding.tvFactoryEntryService.text = CommonUtil.stringEmpty(mServiceType)
                            if (TextUtils.equals(mServiceType, "可退可换")){
                                mServiceTypeDatas[0].select = true
                            }else if (TextUtils.equals(mServiceType, "原图实拍")){
                                mServiceTypeDatas[1].select = true
                            }else if (TextUtils.equals(mServiceType, "支持代发")){
                                mServiceTypeDatas[2].select = true
                            }
                        }
                        // Brand mode loads no shop photo or certification type; the grant type
                        // chooses which document rows appear.
                        3 -> {
                            binding.etBrandEntryName.setText(CommonUtil.stringEmpty(binding.data!!.apply_user))
                            binding.etBrandEntryPhone.setText(CommonUtil.stringEmpty(binding.data!!.apply_mobile))
                            binding.etBrandEntryShopName.setText(CommonUtil.stringEmpty(binding.data!!.brand_name))
                            //品牌授权方式
                            mEmpowerType = binding.data!!.brand_authorization_type
                            // Type 1 shows the licence and first trademark rows and hides the
                            // second; type 2 shows all three; any other value hides all three rows
                            // and the placeholder view.
                            if (mEmpowerType == 1){
                                mEmpowerTypeDatas[0].select = true
                                binding.tvBrandEntryEmpowerType.text = CommonUtil.stringEmpty(mEmpowerTypeDatas[0].title)
                                binding.layBrandEntryTrademarkRegistration2.visibility = View.GONE
                                binding.layBrandEntryBusinessLicense.visibility = View.VISIBLE
                                binding.layBrandEntryTrademarkRegistration1.visibility = View.VISIBLE
                                binding.brandEntryEmpowerTypeSeize.visibility = View.VISIBLE

                                mBusinessLicenseImgUrl = binding.data!!.business_licence
                                Glide.with(mContext).load(mBusinessLicenseImgUrl).into(binding.ivBrandEntryBusinessLicense)
                            }else if (mEmpowerType == 2){
                                mEmpowerTypeDatas[1].select = true
                                binding.tvBrandEntryEmpowerType.text = CommonUtil.stringEmpty(mEmpowerTypeDatas[1].title)
                                binding.layBrandEntryTrademarkRegistration2.visibility = View.VISIBLE
                                binding.layBrandEntryBusinessLicense.visibility = View.VISIBLE
                                binding.layBrandEntryTrademarkRegistration1.visibility = View.VISIBLE
                                binding.brandEntryEmpowerTypeSeize.visibility = View.VISIBLE

                                mBusinessLicenseImgUrl = binding.data!!.business_licence
                                mTrademarkRegistrationImgUrl = binding.data!!.trademark_registration
                                mBrandAuthorizationImgUrl = binding.data!!.brand_authorization
                                Glide.with(mContext).load(mBusinessLicenseImgUrl).into(binding.ivBrandEntryBusinessLicense)
                                Glide.with(mContext).load(mTrademarkRegistrationImgUrl).into(binding.ivBrandEntryTrademarkRegistration1)
                                Glide.with(mContext).load(mBrandAuthorizationImgUrl).into(binding.ivBrandEntryTrademarkRegistration2)
                            }else{
                                binding.layBrandEntryTrademarkRegistration2.visibility = View.GONE
                                binding.layBrandEntryBusinessLicense.visibility = View.GONE
                                binding.layBrandEntryTrademarkRegistration1.visibility = View.GONE
                                binding.brandEntryEmpowerTypeSeize.visibility = View.GONE
                            }

                            mMainProductsOtherType = binding.data!!.major_business
                            binding.tvBrandEntryMainProducts.text = CommonUtil.stringEmpty(mMainProductsOtherType)
                            if (!TextUtils.isEmpty(mMainProductsOtherType)){
                                val strs: List<String> = mMainProductsOtherType.split(",")
                                if (strs != null){
                                    for (x in mMainProductsTypeDatas.indices){
                                        for (y in strs.indices){
                                            if (TextUtils.equals(mMainProductsTypeDatas[x].title, strs[y])){
                                                mMainProductsTypeDatas[x].select = true;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(binding.data!!.after_sale_service)){
                                mServiceType = binding.data!!.after_sale_service
                                binding.layBrandEntryService.visibility = View.VISIBLE
                            }else{
                                binding.layBrandEntryService.visibility = View.GONE
                            }
                            binding.tvBrandEntryService.text = CommonUtil.stringEmpty(mServiceType)
                            if (TextUtils.equals(mServiceType, "可退可换")){
                                mServiceTypeDatas[0].select = true
                            }else if (TextUtils.equals(mServiceType, "原图实拍")){
                                mServiceTypeDatas[1].select = true
                            }else if (TextUtils.equals(mServiceType, "支持代发")){
                                mServiceTypeDatas[2].select = true
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The check and the request both cover fine and coarse location.
     */
    fun locations(){
        // When granted, startLocations runs at once; otherwise a confirm dialog offers to enable
        // it and its ok button gets a LocationClickListener with this activity and the dialog.
        if (XXPermissions.isGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocations()
        }else{
            var hintConfirmDialog = HintConfirmDialog(mContext, "开启位置权限", "定位地址需要开启位置权限");
            hintConfirmDialog.setButtonText("取消", "开启");
            hintConfirmDialog.show();

            hintConfirmDialog.setOkListener(LocationClickListener(this, hintConfirmDialog))
        }
    }

    fun startLocations(){
        // Starts the client only when device location is on. The result arrives later in
        // MyLocationListener, which stops the client after its first result, so the 1000 ms scan
        // span set earlier yields one fill-in per tap.
        if (isOpen()){
            locationClient!!.start()
        }else{
            // The hint only informs; the client is not started, so the user has to tap locate
            // again after turning location on.
            val dialog = HintDialog(mContext, "为了方便您使用此功能，请先打开GPS")
            dialog.show()
        }

    }

    /**
     * 判断定位是否开启，低版本检查GPS，其余检查定位模式是否关闭
     * @return true 表示开启
     */
    fun isOpen(): Boolean {
        var isOpen = false
        // Before KitKat only the GPS provider is checked. From KitKat on, the LOCATION_MODE secure
        // setting is read with default 0, which equals LOCATION_MODE_OFF, so an absent setting
        // counts as off and any other mode as on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } else if (Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE, 0) != Settings.Secure.LOCATION_MODE_OFF) {
            isOpen = true
        }
        return isOpen
    }


    override fun onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to views
        // after the screen is gone.
        super.onDestroy()
        //销毁倒计时
        time!!.cancel()
    }

    override fun onClick(v: View?) {
        // Handles every bound click by view id. The three kinds share one branch where the action
        // does not depend on the layout: code request, locate and the region picker.
        when (v!!.id) {
            R.id.iv_back -> finish()
            R.id.tv_right -> {
                val customerServiceDialog = ExclusiveCustomerServiceDialog(mContext)
                customerServiceDialog.show()
            }
            R.id.tv_factory_entry_get_code, R.id.tv_market_entry_get_code, R.id.tv_brand_entry_get_code -> sendCode()
            R.id.tv_factory_entry_locations, R.id.tv_market_entry_locations, R.id.tv_brand_entry_locations -> locations()
            // Confirming copies dialog.datas back and walks all entries; each selected entry
            // rewrites the label and type, so the last selected one wins. A title equal to the
            // escaped literal sets type 2 and the ID card row, any other selected title sets 1 and
            // the licence row; with nothing selected the type stays as it was.
            R.id.lay_factory_entry_certification_type -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mCertificationTypeDatas, 2, "")
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mCertificationTypeDatas = dialog.datas
                    for (i in mCertificationTypeDatas.indices) {
                        if (mCertificationTypeDatas[i].isSelect) {
                            binding.tvFactoryEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas[i].title)
                            if (TextUtils.equals(mCertificationTypeDatas[i].title, "\u4e2a\u4eba\u8ba4\u8bc1")) {
                                mCertificationType = 2
                                binding.layFactoryEntryIdCard.visibility = View.VISIBLE
                                binding.layFactoryEntryBusinessLicense.visibility = View.GONE
                            } else {
                                mCertificationType = 1
                                binding.layFactoryEntryIdCard.visibility = View.GONE
                                binding.layFactoryEntryBusinessLicense.visibility = View.VISIBLE
                            }
                            binding.factoryEntryCertificationTypeSeize.visibility = View.VISIBLE
                        }
                    }
                    dialog.dismiss()
                })
            }
            R.id.lay_market_entry_certification_type -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mCertificationTypeDatas, 2, "")
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mCertificationTypeDatas = dialog.datas
                    for (i in mCertificationTypeDatas.indices) {
                        if (mCertificationTypeDatas[i].isSelect) {
                            binding.tvMarketEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas[i].title)
                            if (TextUtils.equals(mCertificationTypeDatas[i].title, "\u4e2a\u4eba\u8ba4\u8bc1")) {
                                mCertificationType = 2
                                binding.layMarketEntryIdCard.visibility = View.VISIBLE
                                binding.layMarketEntryBusinessLicense.visibility = View.GONE
                            } else {
                                mCertificationType = 1
                                binding.layMarketEntryIdCard.visibility = View.GONE
                                binding.layMarketEntryBusinessLicense.visibility = View.VISIBLE
                            }
                            binding.marketEntryCertificationTypeSeize.visibility = View.VISIBLE
                        }
                    }
                    dialog.dismiss()
                })
            }
            // Rebuilds the main products string from scratch: each selected title, then the
            // dialog's free text, each followed by a comma, and the result goes through
            // CommonUtil.cutStringTail. Example: first and third entries plus free text X give
            // "女装,鞋类箱包,X," before that call.
            R.id.lay_factory_entry_main_products -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mMainProductsTypeDatas, 0, mMainProductsOtherType)
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mMainProductsTypeDatas = dialog.datas
                    mMainProductsOtherType = ""
                    for (i in mMainProductsTypeDatas.indices) {
                        if (mMainProductsTypeDatas[i].isSelect) {
                            mMainProductsOtherType += mMainProductsTypeDatas[i].title + ","
                        }
                    }
                    if (!TextUtils.isEmpty(dialog.otherType)) {
                        mMainProductsOtherType = mMainProductsOtherType + dialog.otherType + ","
                    }
                    mMainProductsOtherType = CommonUtil.cutStringTail(mMainProductsOtherType)
                    binding.tvFactoryEntryMainProducts.text = CommonUtil.stringEmpty(mMainProductsOtherType)
                    dialog.dismiss()
                })
            }
            R.id.lay_brand_entry_main_products -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mMainProductsTypeDatas, 0, mMainProductsOtherType)
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mMainProductsTypeDatas = dialog.datas
                    mMainProductsOtherType = ""
                    for (i in mMainProductsTypeDatas.indices) {
                        if (mMainProductsTypeDatas[i].isSelect) {
                            mMainProductsOtherType += mMainProductsTypeDatas[i].title + ","
                        }
                    }
                    if (!TextUtils.isEmpty(dialog.otherType)) {
                        mMainProductsOtherType = mMainProductsOtherType + dialog.otherType + ","
                    }
                    mMainProductsOtherType = CommonUtil.cutStringTail(mMainProductsOtherType)
                    binding.tvBrandEntryMainProducts.text = CommonUtil.stringEmpty(mMainProductsOtherType)
                    dialog.dismiss()
                })
            }
            R.id.lay_market_entry_main_products -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mMainProductsTypeDatas, 0, mMainProductsOtherType)
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mMainProductsTypeDatas = dialog.datas
                    mMainProductsOtherType = ""
                    for (i in mMainProductsTypeDatas.indices) {
                        if (mMainProductsTypeDatas[i].isSelect) {
                            mMainProductsOtherType += mMainProductsTypeDatas[i].title + ","
                        }
                    }
                    if (!TextUtils.isEmpty(dialog.otherType)) {
                        mMainProductsOtherType = mMainProductsOtherType + dialog.otherType + ","
                    }
                    mMainProductsOtherType = CommonUtil.cutStringTail(mMainProductsOtherType)
                    binding.tvMarketEntryMainProducts.text = CommonUtil.stringEmpty(mMainProductsOtherType)
                    dialog.dismiss()
                })
            }
            // Same rebuild for services, without free text; the current mServiceType is passed to
            // the dialog as its fourth argument.
            R.id.lay_factory_entry_service -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mServiceTypeDatas, 1, mServiceType)
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mServiceTypeDatas = dialog.datas
                    mServiceType = ""
                    for (i in mServiceTypeDatas.indices) {
                        if (mServiceTypeDatas[i].isSelect) {
                            mServiceType += mServiceTypeDatas[i].title + ","
                        }
                    }
                    mServiceType = CommonUtil.cutStringTail(mServiceType)
                    binding.tvFactoryEntryService.text = CommonUtil.stringEmpty(mServiceType)
                    dialog.dismiss()
                })
            }
            R.id.lay_brand_entry_service -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mServiceTypeDatas, 1, mServiceType)
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mServiceTypeDatas = dialog.datas
                    mServiceType = ""
                    for (i in mServiceTypeDatas.indices) {
                        if (mServiceTypeDatas[i].isSelect) {
                            mServiceType += mServiceTypeDatas[i].title + ","
                        }
                    }
                    mServiceType = CommonUtil.cutStringTail(mServiceType)
                    binding.tvBrandEntryService.text = CommonUtil.stringEmpty(mServiceType)
                    dialog.dismiss()
                })
            }
            R.id.lay_market_entry_service -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mServiceTypeDatas, 1, mServiceType)
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mServiceTypeDatas = dialog.datas
                    mServiceType = ""
                    for (i in mServiceTypeDatas.indices) {
                        if (mServiceTypeDatas[i].isSelect) {
                            mServiceType += mServiceTypeDatas[i].title + ","
                        }
                    }
                    mServiceType = CommonUtil.cutStringTail(mServiceType)
                    binding.tvMarketEntryService.text = CommonUtil.stringEmpty(mServiceType)
                    dialog.dismiss()
                })
            }
            // A title equal to the escaped literal gives grant type 1 and hides the authorization
            // image row; any other selected title gives 2 and shows it. Licence and first
            // trademark rows appear for either choice.
            R.id.lay_brand_entry_empower_type -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mEmpowerTypeDatas, 3, "")
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mEmpowerTypeDatas = dialog.datas
                    for (i in mEmpowerTypeDatas.indices) {
                        if (mEmpowerTypeDatas[i].isSelect) {
                            binding.tvBrandEntryEmpowerType.text = CommonUtil.stringEmpty(mEmpowerTypeDatas[i].title)
                            if (TextUtils.equals(mEmpowerTypeDatas[i].title, "\u81ea\u6709\u54c1\u724c")) {
                                mEmpowerType = 1
                                binding.layBrandEntryTrademarkRegistration2.visibility = View.GONE
                            } else {
                                mEmpowerType = 2
                                binding.layBrandEntryTrademarkRegistration2.visibility = View.VISIBLE
                            }
                            binding.layBrandEntryBusinessLicense.visibility = View.VISIBLE
                            binding.layBrandEntryTrademarkRegistration1.visibility = View.VISIBLE
                            binding.brandEntryEmpowerTypeSeize.visibility = View.VISIBLE
                        }
                    }
                    dialog.dismiss()
                })
            }
            // The picker opens only once the region tree has loaded; before that a tap does
            // nothing. CommonUtil.changeKeybroad is called before the picker is shown.
            R.id.tv_factory_entry_location, R.id.tv_market_entry_location, R.id.tv_brand_entry_location -> {
                if (mProvinceCityDistrictDatas.size > 0) {
                    CommonUtil.changeKeybroad(mContext, this)
                    pvOptions!!.show()
                }
            }
            // Each photo view passes its fixed slot number, which travels through selectPicture,
            // compress and uploadFile into UploadFileCallback.
            R.id.iv_factory_entry_shop -> permissionCheck(4)
            R.id.iv_factory_entry_id_card_a -> permissionCheck(5)
            R.id.iv_factory_entry_id_card_b -> permissionCheck(6)
            R.id.iv_factory_entry_business_license -> permissionCheck(7)
            R.id.iv_market_entry_shop -> permissionCheck(0)
            R.id.iv_market_entry_id_card_a -> permissionCheck(1)
            R.id.iv_market_entry_id_card_b -> permissionCheck(2)
            R.id.iv_market_entry_business_license -> permissionCheck(3)
            R.id.iv_brand_entry_trademark_registration1 -> permissionCheck(9)
            R.id.iv_brand_entry_trademark_registration2 -> permissionCheck(10)
            R.id.iv_brand_entry_business_license -> permissionCheck(8)
            // Example dialogs load an image from a path on Api.HOST; the ID card examples also
            // pass a caption, the others an empty one. The licence example image is the same for
            // all three kinds.
            R.id.iv_factory_entry_workshop_photos_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, Api.HOST + "/img/wx-hbt-2021-10-11-01.png", "")
                dialog.show()
            }
            R.id.iv_factory_entry_id_card_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, Api.HOST + "/img/wx-hbt-2021-10-11-13.png", "认证通过后资料不可修改，平台会保护你的个人信息")
                dialog.show()
            }
            R.id.iv_factory_entry_business_license_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, Api.HOST + "/img/wx-hbt-2021-10-11-03.png", "")
                dialog.show()
            }
            R.id.iv_market_entry_shop_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, Api.HOST + "/img/wx-hbt-2021-10-11-02.png", "")
                dialog.show()
            }
            R.id.iv_market_entry_id_card_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, Api.HOST + "/img/wx-hbt-2021-10-11-13.png", "认证通过后资料不可修改，平台会保护你的个人信息")
                dialog.show()
            }
            R.id.iv_market_entry_business_license_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, Api.HOST + "/img/wx-hbt-2021-10-11-03.png", "")
                dialog.show()
            }
            R.id.iv_brand_entry_trademark_example1 -> {
                val dialog = SupplierSettlementExampleDialog(mContext, Api.HOST + "/img/wx-hbt-2021-10-11-11.png", "")
                dialog.show()
            }
            R.id.iv_brand_entry_trademark_example2 -> {
                val dialog = SupplierSettlementExampleDialog(mContext, Api.HOST + "/img/wx-hbt-2021-10-11-12.png", "")
                dialog.show()
            }
            R.id.iv_brand_entry_business_license_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, Api.HOST + "/img/wx-hbt-2021-10-11-03.png", "")
                dialog.show()
            }
            // submit() is reached only through submitCheck, so every post has passed the checks
            // for the current kind.
            R.id.tv_submit -> submitCheck()
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_supplier_settlement_info

    /**
     * 百度定位监听
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        /**
         * Inner, so it can write mAddressData and call matchAddressName. A non-empty province
         * builds a fresh address from the province, city and district names and reuses
         * matchAddressName to set wheels, ids, names and label; an empty province shows a failure
         * hint. The client is stopped in both cases, so retrying needs another tap.
         */
        override fun onReceiveLocation(location: BDLocation) {
            location.getLatitude()
            location.getLongitude()
            location.getRadius()
            location.getCoorType()
            location.getLocType()
            val province: String? = location.getProvince()
            val city: String? = location.getCity()
            val district: String? = location.getDistrict()
            if (!TextUtils.isEmpty(province)) {
                mAddressData = AddressManagementBean()
                mAddressData!!.setProvinceName(province)
                mAddressData!!.setCityName(city)
                mAddressData!!.setAreaName(district)
                matchAddressName()
            } else {
                HintDialog(mContext, "获取定位失败，请检查GPS是否正确打开").show()
            }
            locationClient!!.stop()
        }
    }

    /**
     * 获取验证码倒计时
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Disables the current kind's code button, greys it and shows whole seconds left; the
         * division truncates, so 59,400 ms shows "59s".
         */
        override fun onTick(millisUntilFinished: Long) {
            when (mSettledType) {
                1 -> {
                    binding.tvMarketEntryGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color))
                    binding.tvMarketEntryGetCode.isEnabled = false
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

        /**
         * Re-enables the current kind's code button with the accent colour and a retry label when
         * the 60 seconds run out.
         */
        override fun onFinish() {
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
