package com.cyvilio.plushtoys.activity

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import com.baidu.location.LocationClient
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.bean.AddressManagementBean
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementInfoBinding
import com.cyvilio.plushtoys.dialog.HintConfirmDialog
import com.cyvilio.plushtoys.dialog.HintDialog
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest
import com.cyvilio.plushtoys.utils.CommonUtil
import com.cyvilio.plushtoys.utils.ToastUtil

class SupplierSettlementInfoActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementInfoBinding>(), View.OnClickListener {

    private var mApplyId = 0
    var mSettledType = 1 //1市场，2工厂，3品牌
    private var mAddressData: AddressManagementBean? = null
    private var locationClient: LocationClient? = null//声明LocationClient类
    private var time: TimeCount? = null


    /**
     * Loads the saved application for mApplyId and mSettledType and copies it into the form,
     * including the selection flags of the picker lists.
     */
    private fun getEntryInfo(){
        NetWorkRequest.getEntryInfo(this, mApplyId, mSettledType, object : JsonCallback<BaseResult<SupplierSettlementInfoBean>>(mContext) {
            override fun onSuccess(response: Response<BaseResult<SupplierSettlementInfoBean>>) {
                // data is bound before the null check. A response without data therefore still
                // clears the bound layout, but no field below is touched.
                binding.data = response.body().data

                if (binding.data!= null){

                    val provinceName = binding.data!!.province
                    val cityName = binding.data!!.city
                    val areaName = binding.data!!.area

                    // The address object is built only when the province is present. City and area
                    // are copied even if they are empty, and mateAddressName runs only after all
                    // three have been set.
                    if (!TextUtils.isEmpty(provinceName)) {
                        mAddressData = AddressManagementBean()
                        mAddressData!!.provinceName = provinceName
                        mAddressData!!.cityName = cityName
                        mAddressData!!.areaName = areaName
                        mateAddressName()
                    }

                    // Each settle type fills its own set of views. A value outside 1 to 3 leaves
                    // the form unfilled apart from the address.
                    when(mSettledType){
                        1 -> {
                            binding.etMarketEntryName.setText(CommonUtil.stringEmpty(binding.data!!.apply_user))
                            binding.etMarketEntryPhone.setText(CommonUtil.stringEmpty(binding.data!!.apply_mobile))
                            binding.etMarketEntryMarketName.setText(CommonUtil.stringEmpty(binding.data!!.mall_name))
                            binding.etMarketEntryFloor.setText(CommonUtil.stringEmpty(binding.data!!.floor_name))
                            binding.etMarketEntryNumber.setText(CommonUtil.stringEmpty(binding.data!!.brand_no))
                            binding.etMarketEntryShopName.setText(CommonUtil.stringEmpty(binding.data!!.brand_name))
                            mShopImgUrl = binding.data!!.shop_photo
                            Glide.with(mContext).load(mShopImgUrl).into(binding.ivMarketEntryShop)
                            mCertificationType = binding.data!!.apply_type
                            // apply_type and the list index run in opposite directions: apply_type
                            // 2 selects mCertificationTypeDatas[0] and shows the ID card block,
                            // while apply_type 1 selects [1] and shows the business licence block.
                            // Any other value hides both blocks and the placeholder view.
                            if (mCertificationType == 2){
                                mCertificationTypeDatas[0].select = true
                                binding.tvMarketEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas[0].title)
                                binding.layMarketEntryIdCard.visibility = View.VISIBLE
                                binding.layMarketEntryBusinessLicense.visibility = View.GONE
                                binding.marketEntryCertificationTypeSeize.visibility = View.VISIBLE

                                // The numbering is crossed: id_card_photo2 is shown in slot A and
                                // id_card_photo1 in slot B.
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
                            mMainProductsOtherType = binding.data!!.major_business
                            binding.tvMarketEntryMainProducts.text = CommonUtil.stringEmpty(mMainProductsOtherType)
                            if (!TextUtils.isEmpty(mMainProductsOtherType)){
                                // major_business is a comma-joined list of titles. For example,
                                // "A,B" marks every entry titled exactly "A" or "B". Matching is
                                // exact, so a space after a comma stops that title from matching.
                                // Flags are only ever set to true here, never cleared, so calling
                                // this again adds to earlier selections.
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
                            // When after_sale_service is empty, mServiceType keeps whatever value
                            // it already held. That value is still written to the text view and
                            // matched below.
                            if (!TextUtils.isEmpty(binding.data!!.after_sale_service)){
                                mServiceType = binding.data!!.after_sale_service
                                binding.layMarketEntryService.visibility = View.VISIBLE
                            }else{
                                binding.layMarketEntryService.visibility = View.GONE
                            }
                            binding.tvMarketEntryService.text = CommonUtil.stringEmpty(mServiceType)
                            // Only these three exact strings map to a list index (0, 1, 2). Any
                            // other value leaves every service flag as it was.
                            if (TextUtils.equals(mServiceType, "可退可换")){
                                mServiceTypeDatas[0].select = true
                            }else if (TextUtils.equals(mServiceType, "原图实拍")){
                                mServiceTypeDatas[1].select = true
                            }else if (TextUtils.equals(mServiceType, "支持代发")){
                                mServiceTypeDatas[2].select = true
                            }
                        }
                        2 -> {
                            binding.etFactoryEntryName.setText(CommonUtil.stringEmpty(binding.data!!.apply_user))
                            binding.etFactoryEntryPhone.setText(CommonUtil.stringEmpty(binding.data!!.apply_mobile))
                            binding.etFactoryEntryShopName.setText(CommonUtil.stringEmpty(binding.data!!.brand_name))
                            mShopImgUrl = binding.data!!.shop_photo
                            Glide.with(mContext).load(mShopImgUrl).into(binding.ivFactoryEntryShop)
                            mCertificationType = binding.data!!.apply_type
                            // This uses the same inverted mapping as the market branch: 2 selects
                            // index 0 (ID card) and 1 selects index 1 (business licence).
                            if (mCertificationType == 2){
                                mCertificationTypeDatas[0].select = true
                                binding.tvFactoryEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas[0].title)
                                binding.layFactoryEntryIdCard.visibility = View.VISIBLE
                                binding.layFactoryEntryBusinessLicense.visibility = View.GONE
                                binding.factoryEntryCertificationTypeSeize.visibility = View.VISIBLE

                                // The photos are crossed in the same way as in the market branch:
                                // id_card_photo2 goes to A and id_card_photo1 goes to B.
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
                        3 -> {
                            binding.etBrandEntryName.setText(CommonUtil.stringEmpty(binding.data!!.apply_user))
                            binding.etBrandEntryPhone.setText(CommonUtil.stringEmpty(binding.data!!.apply_mobile))
                            binding.etBrandEntryShopName.setText(CommonUtil.stringEmpty(binding.data!!.brand_name))
                            //品牌授权方式
                            mEmpowerType = binding.data!!.brand_authorization_type
                            // Here the order is direct: type 1 selects index 0 and type 2 selects
                            // index 1. Both show the business licence. Only type 2 loads the two
                            // trademark images. Its placeholder view, like type 1's, stays
                            // visible, while any other value hides all three blocks.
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
                                // trademark_registration fills the view suffixed 1 and
                                // brand_authorization fills the view suffixed 2.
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
     * The check requires both fine and coarse location. The request, however, asks for the whole
     * location group.
     */
    fun locations(){
        if (XXPermissions.isGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocations()
        }else{
            var hintConfirmDialog = HintConfirmDialog(mContext, "开启位置权限", "定位地址需要开启位置权限");
            hintConfirmDialog.setButtonText("取消", "开启");
            hintConfirmDialog.show();

            hintConfirmDialog.setOkListener(View.OnClickListener {
                XXPermissions.with(this)
                        .permission(Permission.Group.LOCATION)
                        .request(object : OnPermission {
                            override fun hasPermission(granted: List<String>, isAll: Boolean) {
                                // The hint dialog is dismissed only when every requested
                                // permission is granted. On a partial grant it stays open so the
                                // user can tap again.
                                if (isAll) {
                                    startLocations()
                                    hintConfirmDialog.dismiss()
                                } else {
                                    ToastUtil.error("获取定位权限失败")
                                }
                            }

                            override fun noPermission(denied: List<String>, quick: Boolean) {
                                // quick means the denial is permanent, so asking again would not
                                // show the system prompt. The only remaining route is the app's
                                // settings page.
                                if (quick) {
                                    ToastUtil.error("获取定位权限失败")
                                    //被永久拒绝授权，跳转到设置页手动授予
                                    XXPermissions.gotoPermissionSettings(mContext)
                                } else {
                                    ToastUtil.error("获取定位权限失败")
                                }
                            }
                        })
            })
        }
    }

    /**
     * Location must be switched on for the device as well as permitted. Otherwise only a hint is
     * shown and locationClient is not started. locationClient must already be created when this
     * runs.
     */
    fun startLocations(){
        val isOPen: Boolean = isOpen()
        if (isOPen){
            locationClient!!.start()
        }else{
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
        // Before KITKAT only the GPS provider counts. Network-only location is treated as off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } else if (Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE, 0) != Settings.Secure.LOCATION_MODE_OFF) {
            isOpen = true
        }
        return isOpen
    }


    /**
     * time must have been assigned before the activity is destroyed, because it is dereferenced
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        //销毁倒计时
        time!!.cancel()
    }
}
