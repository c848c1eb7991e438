package com.cyvilio.plushtoys.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.cyvilio.plushtoys.bean.AddressManagementBean
import com.cyvilio.plushtoys.bean.ProvinceCityDistrictbBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementInfoBinding
import com.cyvilio.plushtoys.dialog.HintConfirmDialog
import com.cyvilio.plushtoys.dialog.SecurityVerifyDialog
import com.cyvilio.plushtoys.network.NetWorkRequest
import com.cyvilio.plushtoys.utils.CommonUtil
import com.cyvilio.plushtoys.utils.XToast
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.api.widget.Widget
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class SupplierSettlementInfoActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementInfoBinding>(),
    View.OnClickListener {
    private var mAddressData: AddressManagementBean? = null
    private var pvOptions: OptionsPickerView<Any>? = null
    private var mSettledType = 1//1市场入驻 2 工厂入驻 3 品牌入驻
    private val mProvinceCityDistrictDatas = mutableListOf<ProvinceCityDistrictbBean>()
    private var mProvince = ""
    private var mCity = ""
    private var mDistrict = ""
    private var mProvinceName = ""
    private var mCityName = ""
    private var mDistrictName = ""
    //根据地址数据遍历匹配  选中对应地址所在索引
    fun mateAddressName() {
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
            // pvOptions must already be built before this runs, or the !! throws.
            pvOptions!!.setSelectOptions(p, c, a)
            if (mProvinceCityDistrictDatas.size - 1 >= p) {
                // The mXxx fields hold ids and the mXxxName fields hold display names, both taken
                // from the picker data at the chosen indexes.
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

            // The label shows the names from mAddressData as given, not the matched picker names,
            // so it still shows text when no entry matched.
            when (mSettledType) {
                1 -> binding.tvMarketEntryLocation.text = "${ CommonUtil.stringEmpty(mAddressData!!.provinceName)} ${ CommonUtil.stringEmpty(mAddressData!!.cityName)} ${ CommonUtil.stringEmpty(mAddressData!!.areaName)}"
                2 -> binding.tvFactoryEntryLocation.text = "${ CommonUtil.stringEmpty(mAddressData!!.provinceName)} ${ CommonUtil.stringEmpty(mAddressData!!.cityName)} ${ CommonUtil.stringEmpty(mAddressData!!.areaName)}"
                3 -> binding.tvBrandEntryLocation.text = "${ CommonUtil.stringEmpty(mAddressData!!.provinceName)} ${ CommonUtil.stringEmpty(mAddressData!!.cityName)} ${ CommonUtil.stringEmpty(mAddressData!!.areaName)}"
            }
        }
    }
    //发送验证码
    private fun sendCode() {
        var phone = ""
        // Each settlement type has its own phone field. Any other type leaves phone empty and ends
        // at the empty check.
        when (mSettledType) {
            1 -> phone = binding.etMarketEntryPhone.text.toString()
            2 -> phone = binding.etFactoryEntryPhone.text.toString()
            3 -> phone = binding.etBrandEntryPhone.text.toString()
        }
        if (TextUtils.isEmpty(phone)) {
            XToast.toast(mContext, "请输入手机号")
            return
        }
        // Only a minimum of 11 characters is checked, so longer input passes.
        if (phone.length < 11) {
            XToast.toast(mContext, "请输入正确的手机号")
            return
        }
        val dialog = SecurityVerifyDialog(mContext, sendCodeCallback(phone))
        dialog.show()
        VdsAgent.showDialog(dialog)
    }
    //权限检查  拍照或者选择图片
    fun permissionCheck(type: Int) {
        // Only MANAGE_EXTERNAL_STORAGE is checked here. When it is already granted, the picker
        // opens with no prompt.
        if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            selectPicture(type)
        } else {//未获取权限提示是否授予
            HintConfirmDialog(
                mContext,
                "开启存储权限",
                "图片上传功能需要开启存储权限和授予文件管理权限才能选择图片/拍照并压缩到本地进行上传"
            ).apply {
                setButtonText("取消", "开启")
                show()
                VdsAgent.showDialog(this)
                // The OK listener is attached after show(). The callback gets this dialog so it
                // can handle it once permission is requested.
                setOkListener(permissionCheckCallback(type, this))
            }
        }
    }

    fun selectPicture(type: Int) {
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
                // singleChoice() means the result holds exactly the one picked image at index 0.
                compress(it[0].path, type)
            }
            .start()
    }

    fun compress(result: String, type: Int) {
        Luban.with(this)
            .load(result) //传人要压缩的图片
            .ignoreBy(100) //  忽略不压缩图片的大小
            .setTargetDir(CommonUtil.getPath())  //  设置压缩后文件存储位置
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    uploadFile(file, type)
                }

                // A compression error ends the flow here, and nothing is uploaded.
                override fun onError(e: Throwable) {
                }

            })
            .launch()
    }

    fun uploadFile(file: File, type: Int) {
        // type is passed through to the callback so the result goes to the slot that asked for it.
        NetWorkRequest.uploadFile(this, "4", file, uploadFileCallback(type, mContext))
    }
}
