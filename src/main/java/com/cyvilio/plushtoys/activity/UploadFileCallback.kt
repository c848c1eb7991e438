/*
 * Handles a file upload reply by storing the returned fullUrlPath in one of the activity's image
 * URL fields and loading that URL with Glide into the ImageView picked by type. The market slots
 * (0-3) and factory slots (4-7) write to the same four URL fields, so the latest upload in either
 * group decides the value. Slots 3, 7 and 8 all write mBusinessLicenseImgUrl. A type outside 0-10
 * matches no branch, so the reply is ignored.
 */
package com.cyvilio.plushtoys.activity

import android.content.Context
import com.bumptech.glide.Glide
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.FileBean
import com.cyvilio.plushtoys.network.JsonCallback

class UploadFileCallback(val activity: SupplierSettlementInfoActivity, val type: Int, context: Context) :
    JsonCallback<BaseResult<FileBean>>(context) {
    /**
     * Every branch uses data!!, so a reply with no data throws. The URL field is assigned before
     * Glide starts loading, so it holds the new value even if the image later fails to show.
     */
    override fun onSuccess(response: Response<BaseResult<FileBean>>) {
        // type picks the image slot: 0-3 market entry, 4-7 factory entry, 8-10 brand entry
        when (type) {
            // For example, type 0 sets mShopImgUrl and shows it in ivMarketEntryShop, and a later
            // type 4 overwrites the same mShopImgUrl for ivFactoryEntryShop.
            0 -> {
                activity.mShopImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mShopImgUrl)
                    .into(activity.binding.ivMarketEntryShop)
            }
            1 -> {
                activity.mIDCardAImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mIDCardAImgUrl)
                    .into(activity.binding.ivMarketEntryIdCardA)
            }
            2 -> {
                activity.mIDCardBImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mIDCardBImgUrl)
                    .into(activity.binding.ivMarketEntryIdCardB)
            }
            3 -> {
                activity.mBusinessLicenseImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mBusinessLicenseImgUrl)
                    .into(activity.binding.ivMarketEntryBusinessLicense)
            }
            4 -> {
                activity.mShopImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mShopImgUrl)
                    .into(activity.binding.ivFactoryEntryShop)
            }
            5 -> {
                activity.mIDCardAImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mIDCardAImgUrl)
                    .into(activity.binding.ivFactoryEntryIdCardA)
            }
            6 -> {
                activity.mIDCardBImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mIDCardBImgUrl)
                    .into(activity.binding.ivFactoryEntryIdCardB)
            }
            7 -> {
                activity.mBusinessLicenseImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mBusinessLicenseImgUrl)
                    .into(activity.binding.ivFactoryEntryBusinessLicense)
            }
            // Slot 8 shares mBusinessLicenseImgUrl with slots 3 and 7 but shows the image in the
            // brand group's view.
            8 -> {
                activity.mBusinessLicenseImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mBusinessLicenseImgUrl)
                    .into(activity.binding.ivBrandEntryBusinessLicense)
            }
            9 -> {
                activity.mTrademarkRegistrationImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mTrademarkRegistrationImgUrl)
                    .into(activity.binding.ivBrandEntryTrademarkRegistration1)
            }
            // Slot 10 stores mBrandAuthorizationImgUrl but shows it in the view named
            // ivBrandEntryTrademarkRegistration2.
            10 -> {
                activity.mBrandAuthorizationImgUrl = response.body().data!!.fullUrlPath
                Glide.with(activity.mContext).load(activity.mBrandAuthorizationImgUrl)
                    .into(activity.binding.ivBrandEntryTrademarkRegistration2)
            }
        }
    }

}
