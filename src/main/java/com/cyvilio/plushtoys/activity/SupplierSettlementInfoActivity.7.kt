package com.cyvilio.plushtoys.activity

import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.bean.ChooseSupplierSettlementBean
import com.cyvilio.plushtoys.bean.ProvinceCityDistrictbBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementInfoBinding
import com.cyvilio.plushtoys.dialog.ChooseSupplierSettlementDialog
import com.cyvilio.plushtoys.dialog.ExclusiveCustomerServiceDialog
import com.cyvilio.plushtoys.dialog.SupplierSettlementExampleDialog
import com.cyvilio.plushtoys.utils.CommonUtil

/**
 * Supplier settlement form. Click handling covers the example, permission and selection dialogs,
 * the verification code, and the location picker.
 */
class SupplierSettlementInfoActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementInfoBinding>(), View.OnClickListener {

    /**
     * This is created outside onClick and shared by the three location fields, so they all pick
     * from one list.
     */
    private var pvOptions: OptionsPickerView<Any>? = null
    private val mProvinceCityDistrictDatas: MutableList<ProvinceCityDistrictbBean> = ArrayList()
    /**
     * These selection lists are shared by the factory, market and brand sections. The same list
     * goes into each section's dialog, so a choice made in one section shows up in the others.
     */
    var mCertificationTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    var mMainProductsTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    var mServiceTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    var mEmpowerTypeDatas: MutableList<ChooseSupplierSettlementBean> = ArrayList()
    /**
     * This holds the comma-joined titles of the selected main products plus any free text. All
     * three sections read and write it, so it always shows the latest confirmed choice.
     */
    var mMainProductsOtherType: String = ""
    var mServiceType: String = ""

    override fun onClick(v: View?) {
        // A null view throws here rather than being ignored.
        when (v!!.id) {
            R.id.iv_back -> finish()
            R.id.tv_right -> {
                val customerServiceDialog = ExclusiveCustomerServiceDialog(mContext)
                customerServiceDialog.show()
            }
            // The three sections share one code sender and one locator, so they do not keep
            // separate state.
            R.id.tv_factory_entry_get_code, R.id.tv_market_entry_get_code, R.id.tv_brand_entry_get_code -> sendCode()
            R.id.tv_factory_entry_locations, R.id.tv_market_entry_locations, R.id.tv_brand_entry_locations -> locations()
            R.id.lay_factory_entry_certification_type -> {
                // The integer picks the list's dialog mode: 0 for main products, 1 for service, 2
                // for certification and 3 for empower. Only modes 0 and 1 pass back previous text.
                val dialog = ChooseSupplierSettlementDialog(mContext, mCertificationTypeDatas, 2, "")
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    // The list is replaced by the dialog's copy, so reopening the dialog starts
                    // from the last confirmed selection.
                    mCertificationTypeDatas = dialog.dstas
                    // Every selected item is applied in list order, so if more than one is
                    // selected the last one sets the text and mCertificationType. If none is
                    // selected, the text, the visibility and mCertificationType all keep their
                    // earlier values.
                    for (i in mCertificationTypeDatas!!.indices) {
                        if (mCertificationTypeDatas!![i].isSelect) {
                            binding.tvFactoryEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas!![i].title)
                            // The title is compared with a fixed literal. A match sets type 2 and
                            // shows the ID card upload in place of the business licence. Any other
                            // title sets type 1 and does the reverse.
                            if (TextUtils.equals(mCertificationTypeDatas!![i].title, "\u4e2a\u4eba\u8ba4\u8bc1")) {
                                mCertificationType = 2
                                binding.layFactoryEntryIdCard.visibility = View.VISIBLE
                                binding.layFactoryEntryBusinessLicense.visibility = View.GONE
                            } else {
                                mCertificationType = 1
                                binding.layFactoryEntryIdCard.visibility = View.GONE
                                binding.layFactoryEntryBusinessLicense.visibility = View.VISIBLE
                            }
                            // This view is only shown after an item has been selected, and nothing
                            // here hides it again.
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
                    mCertificationTypeDatas = dialog.dstas
                    for (i in mCertificationTypeDatas!!.indices) {
                        if (mCertificationTypeDatas!![i].isSelect) {
                            binding.tvMarketEntryCertificationType.text = CommonUtil.stringEmpty(mCertificationTypeDatas!![i].title)
                            if (TextUtils.equals(mCertificationTypeDatas!![i].title, "\u4e2a\u4eba\u8ba4\u8bc1")) {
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
            R.id.lay_factory_entry_main_products -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mMainProductsTypeDatas, 0, mMainProductsOtherType)
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mMainProductsTypeDatas = dialog.dstas
                    // This is reset before rebuilding so that confirming twice does not append the
                    // titles again. It is also passed back as the dialog's last argument on the
                    // next open.
                    mMainProductsOtherType = ""
                    for (i in mMainProductsTypeDatas!!.indices) {
                        if (mMainProductsTypeDatas!![i].isSelect) {
                            // Every entry, including the last, is followed by a comma. For
                            // selected titles "A" and "B" plus other text "C", the string is
                            // "A,B,C," before cutStringTail runs.
                            mMainProductsOtherType += mMainProductsTypeDatas!![i].title + ","
                        }
                    }
                    // Free text is appended only when it is non-empty, and it always comes after
                    // the selected titles.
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
                    mMainProductsTypeDatas = dialog.dstas
                    mMainProductsOtherType = ""
                    for (i in mMainProductsTypeDatas!!.indices) {
                        if (mMainProductsTypeDatas!![i].isSelect) {
                            mMainProductsOtherType += mMainProductsTypeDatas!![i].title + ","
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
                    mMainProductsTypeDatas = dialog.dstas
                    mMainProductsOtherType = ""
                    for (i in mMainProductsTypeDatas!!.indices) {
                        if (mMainProductsTypeDatas!![i].isSelect) {
                            mMainProductsOtherType += mMainProductsTypeDatas!![i].title + ","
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
            R.id.lay_factory_entry_service -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mServiceTypeDatas, 1, mServiceType)
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mServiceTypeDatas = dialog.dstas
                    // Unlike main products, the service text has no free-text part, only the
                    // joined titles of the selected items.
                    mServiceType = ""
                    for (i in mServiceTypeDatas!!.indices) {
                        if (mServiceTypeDatas!![i].isSelect) {
                            mServiceType += mServiceTypeDatas!![i].title + ","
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
                    mServiceTypeDatas = dialog.dstas
                    mServiceType = ""
                    for (i in mServiceTypeDatas!!.indices) {
                        if (mServiceTypeDatas!![i].isSelect) {
                            mServiceType += mServiceTypeDatas!![i].title + ","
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
                    mServiceTypeDatas = dialog.dstas
                    mServiceType = ""
                    for (i in mServiceTypeDatas!!.indices) {
                        if (mServiceTypeDatas!![i].isSelect) {
                            mServiceType += mServiceTypeDatas!![i].title + ","
                        }
                    }
                    mServiceType = CommonUtil.cutStringTail(mServiceType)
                    binding.tvMarketEntryService.text = CommonUtil.stringEmpty(mServiceType)
                    dialog.dismiss()
                })
            }
            R.id.lay_brand_entry_empower_type -> {
                val dialog = ChooseSupplierSettlementDialog(mContext, mEmpowerTypeDatas, 3, "")
                dialog.show()
                dialog.setOkListener(View.OnClickListener {
                    mEmpowerTypeDatas = dialog.dstas
                    for (i in mEmpowerTypeDatas!!.indices) {
                        if (mEmpowerTypeDatas!![i].isSelect) {
                            binding.tvBrandEntryEmpowerType.text = CommonUtil.stringEmpty(mEmpowerTypeDatas!![i].title)
                            // A match sets type 1 and hides the second trademark upload. Any other
                            // title sets type 2 and shows it. The business licence and the first
                            // trademark upload are shown in both cases.
                            if (TextUtils.equals(mEmpowerTypeDatas!![i].title, "\u81ea\u6709\u54c1\u724c")) {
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
            R.id.tv_factory_entry_location, R.id.tv_market_entry_location, R.id.tv_brand_entry_location -> {
                // The picker opens only once the region list has entries. By then pvOptions must
                // already be built, or the !! throws.
                if (mProvinceCityDistrictDatas.size > 0) {
                    CommonUtil.changeKeybroad(mContext, this)
                    pvOptions!!.show()
                }
            }
            // Each upload slot has its own code. The market section uses 0–3 and the factory
            // section uses 4–7, both in the order shop, ID front, ID back, licence. The brand
            // section uses 8 for the licence and 9 and 10 for the two trademarks. Keep these codes
            // unique, because they identify which slot receives the image.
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
            // Each example dialog takes an image address and a caption, and an empty caption is
            // used where no note is needed. The factory and market ID card examples share the same
            // image and caption. The business licence image is the same in all three sections.
            R.id.iv_factory_entry_workshop_photos_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, "https://images.toyshop.example/h5/aProgram/wx-hbt-2021-10-11-01.png", "")
                dialog.show()
            }
            R.id.iv_factory_entry_id_card_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, "https://images.toyshop.example/h5/aProgram/wx-hbt-2021-10-11-13.png", "认证通过后资料不可修改，平台会保护你的个人信息")
                dialog.show()
            }
            R.id.iv_factory_entry_business_license_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, "https://images.toyshop.example/h5/aProgram/wx-hbt-2021-10-11-03.png", "")
                dialog.show()
            }
            R.id.iv_market_entry_shop_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, "https://images.toyshop.example/h5/aProgram/wx-hbt-2021-10-11-02.png", "")
                dialog.show()
            }
            R.id.iv_market_entry_id_card_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, "https://images.toyshop.example/h5/aProgram/wx-hbt-2021-10-11-13.png", "认证通过后资料不可修改，平台会保护你的个人信息")
                dialog.show()
            }
            R.id.iv_market_entry_business_license_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, "https://images.toyshop.example/h5/aProgram/wx-hbt-2021-10-11-03.png", "")
                dialog.show()
            }
            R.id.iv_brand_entry_trademark_example1 -> {
                val dialog = SupplierSettlementExampleDialog(mContext, "https://images.toyshop.example/h5/aProgram/wx-hbt-2021-10-11-11.png", "")
                dialog.show()
            }
            R.id.iv_brand_entry_trademark_example2 -> {
                val dialog = SupplierSettlementExampleDialog(mContext, "https://images.toyshop.example/h5/aProgram/wx-hbt-2021-10-11-12.png", "")
                dialog.show()
            }
            R.id.iv_brand_entry_business_license_example -> {
                val dialog = SupplierSettlementExampleDialog(mContext, "https://images.toyshop.example/h5/aProgram/wx-hbt-2021-10-11-03.png", "")
                dialog.show()
            }
            // All sections submit through one check.
            R.id.tv_submit -> submitCheck()
        }
    }

}
