package com.cyvilio.plushtoys.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.bean.ProvinceCityDistrictbBean
import com.cyvilio.plushtoys.databinding.ActivitySupplierSettlementInfoBinding

class SupplierSettlementInfoActivity : BaseFullScreenBindingActivity<ActivitySupplierSettlementInfoBinding>(),
    View.OnClickListener {
    private var mApplyId = 0
    private var mModelType = 0
    /**
     * This is null until initView builds it, so it must not be shown before then.
     */
    private var pvOptions: OptionsPickerView<Any>? = null

    /**
     * 1市场档口入驻 2工厂入驻 3品牌商入驻
     */
    var mSettledType = 1

    /**
     * This is the source tree for ids and names. The three lists below hold display strings at
     * matching indexes.
     */
    private val mProvinceCityDistrictDatas = ArrayList<ProvinceCityDistrictbBean>()
    private val options1Items = ArrayList<String>()
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    //省市区id
    private var mProvince = ""
    /**
     * These stay empty strings when no matching entry is found for a level.
     */
    private var mCity = ""
    private var mDistrict = ""
    private var mProvinceName: String? = ""
    private var mCityName: String? = ""
    private var mDistrictName: String? = ""

    override fun initView() {
        binding.setOnClick(this)
        //设置客服右侧文字
        binding.rootTitle.tvRight.text = "在线客服"
        binding.rootTitle.tvRight.textSize = 13f
        binding.rootTitle.tvRight.visibility = View.VISIBLE
        // Defaults to 1, market stall entry, when the extra is missing. The value also picks which
        // location text view receives the picked city.
        mSettledType = intent.getIntExtra("SettledType", 1)
        mApplyId = intent.getIntExtra("ApplyId", 0) //申请id
        //mModelType == 2 时每个输入框都是不可编辑状态
        mModelType = intent.getIntExtra("ModelType", 0)
        // A SettledType other than 1 to 3 matches no branch, so no title or entry section is set
        // here.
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
        // Runs after the when so that it overrides the VISIBLE set there. ModelType 2 is
        // view-only: it hides the step image, submit bar, get-code buttons and arrow icons, and
        // disables every input and picker row.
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
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                //返回的分别是三个级别的选中位置
                val location =
                    options1Items[options1] + " " + options2Items[options1][options2] + " " + options3Items[options1][options2][options3]
                // Only the section for the current type gets the text. Other types leave the views
                // unchanged.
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
                // The guard keeps options1 within the province list before reading its id and
                // name.
                if (mProvinceCityDistrictDatas != null && mProvinceCityDistrictDatas.size - 1 >= options1) {
                    //省id
                    mProvince = mProvinceCityDistrictDatas[options1].id
                    //省名称
                    mProvinceName = mProvinceCityDistrictDatas[options1].cityName
                }
                // The city is read only when the province has a sub list long enough to hold
                // options2.
                if (mProvinceCityDistrictDatas[options1].subList != null && mProvinceCityDistrictDatas[options1].subList.size - 1 >= options2) {
                    //市id
                    mCity = mProvinceCityDistrictDatas[options1].subList[options2].id
                    //市名称
                    mCityName = mProvinceCityDistrictDatas[options1].subList[options2].cityName
                }
                // The district is read only when the city has a sub list long enough to hold
                // options3.
                if (mProvinceCityDistrictDatas[options1].subList[options2].subList != null && mProvinceCityDistrictDatas[options1].subList[options2].subList.size - 1 >= options3) {
                    //区id
                    mDistrict = mProvinceCityDistrictDatas[options1].subList[options2].subList[options3].id
                    //区名称
                    mDistrictName =
                        mProvinceCityDistrictDatas[options1].subList[options2].subList[options3].cityName
                }
            }
        }).setOptionsSelectChangeListener(OnOptionsSelectChangeListener { _, _, _ -> })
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
}
