package com.cyvilio.plushtoys.activity

import android.text.TextUtils
import android.view.View
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.bean.AddressManagementBean
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.ChooseSupplierSettlementBean
import com.cyvilio.plushtoys.bean.ProvinceCityDistrictbBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementInfoBinding
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest

// Supplier settlement setup: location client configuration, loading the
// province/city/district picker data, and matching the saved address to the
// picker selections.
class SupplierSettlementInfoActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementInfoBinding>(), View.OnClickListener {

    /**
     * While this is null, mateAddressCode changes nothing, and the picker and the code and name
     * fields keep their defaults.
     */
    private var mAddressData: AddressManagementBean? = null

    private var time: TimeCount? = null

    private var mModelType = 0
    //地址选择器
    private var pvOptions: OptionsPickerView<Any>? = null

    //省市区列表
    private val mProvinceCityDistrictDatas = mutableListOf<ProvinceCityDistrictbBean>()

    /**
     * These three lists run in parallel: options2Items[i] holds the cities of options1Items[i],
     * and options3Items[i][j] holds the districts of that city. setPicker depends on this
     * alignment.
     */
    private val options1Items = ArrayList<String>()
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * These fields hold region ids. The *Name fields below hold the display names. All of them
     * stay empty until an address is matched.
     */
    private var mProvince = ""
    private var mCity = ""
    private var mDistrict = ""

    private var mProvinceName = ""
    private var mCityName = ""
    private var mDistrictName = ""

    //定位
    private var locationClient: LocationClient? = null

    private val mCertificationTypeDatas = mutableListOf<ChooseSupplierSettlementBean>()
    private val mMainProductsTypeDatas = mutableListOf<ChooseSupplierSettlementBean>()
    private val mServiceTypeDatas = mutableListOf<ChooseSupplierSettlementBean>()
    private val mEmpowerTypeDatas = mutableListOf<ChooseSupplierSettlementBean>()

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
        mCertificationTypeDatas.add(ChooseSupplierSettlementBean("企业认证","",false))

        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("女装","",false))
        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("男装","",false))
        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("鞋类箱包","",false))
        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("孕妇装","",false))
        mMainProductsTypeDatas.add(ChooseSupplierSettlementBean("童装","",false))

        mServiceTypeDatas.add(ChooseSupplierSettlementBean("可退可换","支持15天无理由退换货服务，且不受下架和换季影响，保障买家交易安全",false))
        mServiceTypeDatas.add(ChooseSupplierSettlementBean("原图实拍","所有商品均为实物拍摄，且已保留原图",false))
        mServiceTypeDatas.add(ChooseSupplierSettlementBean("支持代发","可直接提供档口一件代发服务",false))

        mEmpowerTypeDatas.add(ChooseSupplierSettlementBean("自有品牌","",false))
        mEmpowerTypeDatas.add(ChooseSupplierSettlementBean("授权品牌","",false))
    }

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

        locationClient!!.locOption = locationOption
    }

    /*** 获取省市区列表 ***/
    fun getProvinceCityDistrictList() {
        NetWorkRequest.getProvinceCityDistrictList(this,object : JsonCallback(mContext, false, false) {
            override fun onSuccess(response: Response<*>?) {
                // addAll appends to whatever is already loaded, so a second successful call would
                // duplicate every province and the option lists.
                mProvinceCityDistrictDatas.addAll(((response!!.body()) as BaseResult<List<ProvinceCityDistrictbBean>>).data)

                for (onelevelbean in mProvinceCityDistrictDatas) {
                    val provinceOne: MutableList<ProvinceCityDistrictbBean>? = onelevelbean.subList
                    options1Items.add(onelevelbean.cityName)
                    val provinceTwoTwo = ArrayList<ArrayList<String>>() //三级所有数据集合

                    val provinceTwo = ArrayList<String>()  //二级数据集合
                    if (provinceOne != null) {
                        for (twolevelbean in provinceOne) {
                            provinceTwo.add(twolevelbean.cityName)
                            val provinceOnes: MutableList<ProvinceCityDistrictbBean>? = twolevelbean.subList
                            val provinceTwos = ArrayList<String>() //三级数据集合
                            if (provinceOnes != null) {
                                for (thridlevelbean in provinceOnes) {
                                    provinceTwos.add(thridlevelbean.cityName)
                                }
                                provinceTwoTwo.add(provinceTwos)
                            } else {
                                // A city with no districts gets one empty name, so each city still
                                // has its own inner list and the city and district columns stay
                                // index-aligned.
                                provinceTwos.add("")
                                provinceTwoTwo.add(provinceTwos)
                            }
                        }
                        options2Items.add(provinceTwo)
                    } else {
                        provinceTwo.add("")
                        options2Items.add(provinceTwo)
                    }
                    // provinceTwoTwo is the same list object just stored in options3Items, so the
                    // [""] appended below lands in this province's entry. A province without
                    // cities therefore gets [[""]], matching the [""] placeholder in
                    // options2Items.
                    options3Items.add(provinceTwoTwo)
                    val provinceTwos = ArrayList<String>()
                    provinceTwos.add("")
                    provinceTwoTwo.add(provinceTwos)
                }
                // pvOptions must already be built when this response arrives, or the !! throws.
                pvOptions!!.setPicker(options1Items, options2Items, options3Items)
                // Matching runs only after setPicker, because setSelectOptions indexes into the
                // loaded option lists.
                mateAddressCode()

                // Modes 1 and 2 load the saved entry only after the region list is ready. Any
                // other mode loads nothing more.
                when (getMModelType()) {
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
    fun mateAddressCode() {
        //编辑-匹配选中的地址
        if (mAddressData != null) {
            // Each index stays 0 unless its code is found, so an unknown province, city or area
            // selects the first entry. Cities and areas are searched only inside the matched
            // province and city. If codes repeat, the last match wins.
            var one = 0
            var scendOne = 0
            var thridOnes = 0
            for (onenum in 0 until mProvinceCityDistrictDatas.size) {
                if (TextUtils.equals(mAddressData!!.province, mProvinceCityDistrictDatas[onenum].id)) {
                    one = onenum
                    if (mProvinceCityDistrictDatas[onenum].subList != null) {
                        for (scendnum in 0 until mProvinceCityDistrictDatas[onenum].subList!!.size) {
                            if (TextUtils.equals(mAddressData!!.city, mProvinceCityDistrictDatas[onenum].subList!![scendnum].id)) {
                                scendOne = scendnum
                                if (mProvinceCityDistrictDatas[onenum].subList!![scendnum].subList != null) {
                                    for (thridnum in 0 until mProvinceCityDistrictDatas[onenum].subList!![scendnum].subList!!.size) {
                                        if (TextUtils.equals(mAddressData!!.area, mProvinceCityDistrictDatas[onenum].subList!![scendnum].subList!![thridnum].id)) {
                                            thridOnes = thridnum
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The stored codes and names below are taken from the same indices, so they always
            // agree with what the picker shows preselected.
            pvOptions!!.setSelectOptions(one, scendOne, thridOnes)

            // This check passes whenever the list is non-empty, because one is always a valid
            // index.
            if (mProvinceCityDistrictDatas.size - 1 >= one) {
                mProvince = mProvinceCityDistrictDatas[one].id
                mProvinceName = mProvinceCityDistrictDatas[one].cityName
            }
            if (mProvinceCityDistrictDatas[one].subList != null && mProvinceCityDistrictDatas[one].subList!!.size - 1 >= scendOne) {
                mCity = mProvinceCityDistrictDatas[one].subList!![scendOne].id
                mCityName = mProvinceCityDistrictDatas[one].subList!![scendOne].cityName
            }
            if (mProvinceCityDistrictDatas[one].subList != null && mProvinceCityDistrictDatas[one].subList!!.size - 1 >= scendOne
                && mProvinceCityDistrictDatas[one].subList!![scendOne].subList != null && mProvinceCityDistrictDatas[one].subList!![scendOne].subList!!.size - 1 >= thridOnes) {
                mDistrict = mProvinceCityDistrictDatas[one].subList!![scendOne].subList!![thridOnes].id
                mDistrictName = mProvinceCityDistrictDatas[one].subList!![scendOne].subList!![thridOnes].cityName
            }
        }
    }
}
