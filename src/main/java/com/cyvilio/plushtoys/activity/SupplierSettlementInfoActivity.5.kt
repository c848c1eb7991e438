package com.cyvilio.plushtoys.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementInfoBinding
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest
import com.cyvilio.plushtoys.utils.ActivityTaskManager
import com.cyvilio.plushtoys.utils.XToast

class SupplierSettlementInfoActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementInfoBinding>(), View.OnClickListener {
    //  申请ID
    var mApplyId = 0

    //  认证类型
    private var mCertificationType = 0

    //  授权类型
    private var mEmpowerType = 0

    //  入驻类型
    var mSettledType = 1

    //  地址信息
    private var mProvinceName = ""
    private var mCityName = ""
    private var mDistrictName = ""

    //  照片
    private var mShopImgUrl = ""

    //  其他
    private var mMainProductsOtherType = ""
    private var mServiceType = ""

    //  证件照片地址
    private var mIDCardAImgUrl = ""//身份证正面
    private var mIDCardBImgUrl = ""//身份证反面
    private var mBusinessLicenseImgUrl = ""//营业执照
    private var mTrademarkRegistrationImgUrl = ""//商标注册书
    private var mBrandAuthorizationImgUrl = ""//品牌授权书

    //  入驻信息
    private var mApplyUser = ""
    private var mApplyMobile = ""
    private var mCheckCode = ""
    private var mMallName = ""
    private var mFloorName = ""
    private var mBrandNo = ""
    private var mBrandName = ""

    /**
     * Reads the form that matches mSettledType: 1 is the market stall form, 2 the factory form and
     * 3 the brand form. The checks run in a fixed order, and the first one that fails shows a
     * toast and stops. Nothing is sent unless every check passes. Any other mSettledType value
     * does nothing. Fields a form does not read keep the values they already held.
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
                mEmpowerType = 0

                if (TextUtils.isEmpty(mApplyUser)) {
                    XToast.toast(mContext, "请输入联系人")
                    return
                }
                if (TextUtils.isEmpty(mApplyMobile)) {
                    XToast.toast(mContext, "请输入手机号")
                    return
                }
                // This checks only for at least 11 characters. Longer input passes, and so do
                // characters that are not digits.
                if (mApplyMobile.length < 11) {
                    XToast.toast(mContext, "请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(mCheckCode)) {
                    XToast.toast(mContext, "请输入验证码")
                    return
                }
                // The province, city and district must all be set, because a partial address is
                // rejected. None of these are read from this form.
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
                // Certification type 0 means nothing is selected. Type 2 needs both sides of the
                // ID card. Type 1 needs a business license.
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

                // A main product category is required by all three forms. mServiceType is sent but
                // never checked.
                if (TextUtils.isEmpty(mMainProductsOtherType)) {
                    XToast.toast(mContext, "请选择主营类别")
                    return
                }

                submit()
            }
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
                // The brand form has no certification choice, so it always sends certification
                // type 1. The market and factory forms reset the authorization type to 0 instead.
                // Each form checks only its own type.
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

                // Authorization type 0 means nothing is selected. Type 1 needs a business license
                // and a trademark registration. Type 2 needs both of these plus a brand
                // authorization letter.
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
     * The arguments are passed by position, so their order must match the parameters of
     * postEntryInfo. Note that the back of the ID card is passed before the front.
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
                    // Only a nonzero id from the server counts as success. On zero the page stays
                    // open and the stored mApplyId is left unchanged.
                    if (response.body().data != 0) {
                        mApplyId = response.body().data!!
                        // When mModelType is 1, any SupplierSettlementStateActivity registered
                        // with the task manager is removed first, so the state page started below
                        // does not sit on top of an older one.
                        if (mModelType == 1) {
                            ActivityTaskManager.getInstance().removeActivity("SupplierSettlementStateActivity")
                        }

                        // The state page receives the settlement type and the id returned by the
                        // server. This form is then finished, so going back does not return to it.
                        startActivity(Intent(mContext, SupplierSettlementStateActivity::class.java)
                                .putExtra("SettledType", mSettledType)
                                .putExtra("ApplyId", mApplyId))

                        finish()
                    }
                }
            })
    }
}
