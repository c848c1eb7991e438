/*
 * Shows a shop's profile screen: it reads the shop id from the launching intent, fetches the shop
 * details and fills in tags, score bars, dates, rates and layouts, and tracks whether the current
 * user follows the shop. The detail request runs once from initData, while the follow state is
 * fetched again on every resume when the user is logged in. The follow icon is driven by the
 * shared isCollection flag, which is set by the state query and flipped by the toggle request.
 * Clicks on the back button, the follow icon and the two info layouts are routed through one
 * onClick handler.
 */
package com.cyvilio.plushtoys.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.adapter.GoodsDetailsTagAdapter
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.GoodsCollectionStateBean
import com.cyvilio.plushtoys.bean.HomeTitleBean
import com.cyvilio.plushtoys.bean.ShopDetailsBean
import com.cyvilio.plushtoys.databinding.ActivityShopInfoBinding
import com.cyvilio.plushtoys.dialog.HintConfirmDialog
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest
import com.cyvilio.plushtoys.utils.CommonUtil
import com.cyvilio.plushtoys.utils.XDateUtils

/**
 * Acts as its own click listener; the binding's onClick variable is pointed at this instance so
 * layout clicks reach onClick below.
 */
class ShopInfoActivity : BaseFullScreenBindingActivity<ActivityShopInfoBinding>(), View.OnClickListener {
    /**
     * Backing list handed to the tag adapter; getShopDetail only ever appends to it and then
     * passes it back to the adapter.
     */
    private var mTagDatas: MutableList<HomeTitleBean> = ArrayList()
    private var mTagAdapter: GoodsDetailsTagAdapter? = null
    /**
     * Read from the intent extra "id" in initView, defaulting to 0; every shop request and the
     * enterprise screen use it.
     */
    var mShopId = 0
    /**
     * Follow flag: 1 means followed, any other value is drawn as not followed by
     * collectionStateHandle.
     */
    var isCollection = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Re-querying here keeps the follow icon current after returning from another screen;
     * logged-out users keep the default unfollowed icon.
     */
    override fun onResume() {
        super.onResume()
        val isLogin = CommonUtil.isLogin(mContext, false)
        if (isLogin) {
            getCollectionState()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_info
    }


    override fun initView() {

        binding.onClick = this

        binding.rootTitle.tvTitle.text = getString(R.string.activity_shop_info)
        // getShopDetail sends this id, so it has to be read before initData issues the request.
        mShopId = intent.getIntExtra("id", 0)

        val manager = LinearLayoutManager(mContext)
        // Horizontal so the shop tags sit in a single scrolling row.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerViewTag.layoutManager = manager
        mTagAdapter = GoodsDetailsTagAdapter(mTagDatas)
        binding.recyclerViewTag.adapter = mTagAdapter
    }

    override fun initData() {
        super.initData()
        getShopDetail()
    }

    private fun getShopDetail() {
        // On success the response data is stored in the binding, and every other view is filled
        // from it; nothing here handles a failed request.
        NetWorkRequest.getShopDetail(this, mShopId, object : JsonCallback<BaseResult<ShopDetailsBean>>(mContext) {
            override fun onSuccess(response: Response<BaseResult<ShopDetailsBean>>) {
                binding.data = response.body().data

                // Everything up to the certificate check depends on productBrandInfo; when it is
                // null, tags, scores, dates and rates keep their layout defaults.
                if (binding.data!!.productBrandInfo != null) {
                    // Each flag adds one tag when it equals 1, except isNotDropShipping, which
                    // adds its tag when it equals 0.
                    if (binding.data!!.productBrandInfo!!.isCashRefund == 1) {
                        mTagDatas.add(HomeTitleBean("支持退现"))
                    }
                    if (binding.data!!.productBrandInfo!!.isNotDropShipping == 0) {
                        mTagDatas.add(HomeTitleBean("官方代发"))
                    }
                    if (binding.data!!.productBrandInfo!!.isRecommendProduct == 1) {
                        mTagDatas.add(HomeTitleBean("推广"))
                    }
                    if (binding.data!!.productBrandInfo!!.isSendFast == 1) {
                        mTagDatas.add(HomeTitleBean("闪电发货"))
                    }
                    if (binding.data!!.productBrandInfo!!.isBigCargo == 1) {
                        mTagDatas.add(HomeTitleBean("大货专区"))
                    }
                    if (binding.data!!.productBrandInfo!!.isCloudStorage == 1) {
                        mTagDatas.add(HomeTitleBean("云仓直发"))
                    }
                    // The two merchant-level tags are exclusive: the isPowerBrand tag is only
                    // considered when isGoldBrand is not 1.
                    if (binding.data!!.productBrandInfo!!.isGoldBrand == 1) {
                        mTagDatas.add(HomeTitleBean("金牌商家"))
                    } else {
                        if (binding.data!!.productBrandInfo!!.isPowerBrand == 1) {
                            mTagDatas.add(HomeTitleBean("实力商家"))
                        }
                    }
                    if (binding.data!!.productBrandInfo!!.isRefund == 1) {
                        mTagDatas.add(HomeTitleBean("8天包退"))
                    }
                    if (binding.data!!.productBrandInfo!!.isFactory == 1) {
                        mTagDatas.add(HomeTitleBean("工厂认证"))
                    }
                    if (binding.data!!.productBrandInfo!!.isOriginalImg == 1) {
                        mTagDatas.add(HomeTitleBean("原图保证"))
                    }
                    if (binding.data!!.productBrandInfo!!.isSpecialOffer == 1) {
                        mTagDatas.add(HomeTitleBean("特价"))
                    }
                    if (binding.data!!.productBrandInfo!!.isCloseouts == 1) {
                        mTagDatas.add(HomeTitleBean("清仓"))
                    }
                    if (binding.data!!.productBrandInfo!!.isCooperationBrand == 1) {
                        mTagDatas.add(HomeTitleBean("合作"))
                    }
                    if (binding.data!!.productBrandInfo!!.isChangeNoReturn == 1) {
                        mTagDatas.add(HomeTitleBean("只换不退"))
                    }
                    if (binding.data!!.productBrandInfo!!.isNoChangeNoReturn == 1) {
                        mTagDatas.add(HomeTitleBean("不退不换"))
                    }
                    if (binding.data!!.productBrandInfo!!.isNiceBigImg == 1) {
                        mTagDatas.add(HomeTitleBean("精修大图"))
                    }
                    mTagAdapter!!.setNewData(mTagDatas)

                    // The guard covers only the progress line; the text line below always runs,
                    // through stringEmpty. Scores are strings scaled by 10 for the bar, so "4.8"
                    // gives progress 48.
                    if (!TextUtils.isEmpty(binding.data!!.productBrandInfo!!.sendDeliveryScore))
                    binding.pbDeliverySpeed.progress = (binding.data!!.productBrandInfo!!.sendDeliveryScore.toFloat() * 10).toInt()
                    binding.tvDeliverySpeed.text = CommonUtil.stringEmpty(binding.data!!.productBrandInfo!!.sendDeliveryScore)

                    if (!TextUtils.isEmpty(binding.data!!.productBrandInfo!!.deliveryScore))
                    binding.pbDistributionSpeed.progress = (binding.data!!.productBrandInfo!!.deliveryScore.toFloat() * 10).toInt()
                    binding.tvDistributionSpeed.text = CommonUtil.stringEmpty(binding.data!!.productBrandInfo!!.deliveryScore)

                    if (!TextUtils.isEmpty(binding.data!!.productBrandInfo!!.qualityScore))
                    binding.pbGoodsQuality.progress = (binding.data!!.productBrandInfo!!.qualityScore.toFloat() * 10).toInt()
                    binding.tvGoodsQuality.text = CommonUtil.stringEmpty(binding.data!!.productBrandInfo!!.qualityScore)

                    if (!TextUtils.isEmpty(binding.data!!.productBrandInfo!!.proSatisfactionScore))
                    binding.pbGoodsAppraise.progress = (binding.data!!.productBrandInfo!!.proSatisfactionScore.toFloat() * 10).toInt()
                    binding.tvGoodsAppraise.text = CommonUtil.stringEmpty(binding.data!!.productBrandInfo!!.proSatisfactionScore)

                    binding.tvShopName.text = CommonUtil.stringEmpty(binding.data!!.productBrandInfo!!.name)

                    // The same checkInDate is formatted twice: once as a year-and-month label, and
                    // once as a full timestamp that getTimeDeviationYear compares with the current
                    // time to get the number of years shown with its suffix.
                    binding.tvTime.text = XDateUtils.timeStamp(binding.data!!.productBrandInfo!!.checkInDate, "yyyy年MM月入驻")
                    binding.tvShopYears.text = XDateUtils.getTimeDeviationYear(XDateUtils.timeStamp(binding.data!!.productBrandInfo!!.checkInDate, "yyyy-MM-dd HH:mm:ss"), XDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")).toString() + "年店"
                    binding.tvShopYears.visibility = View.VISIBLE

                    // Unlike the four bars above, the rating and its text are both skipped when
                    // the combined score is empty.
                    if (!TextUtils.isEmpty(binding.data!!.productBrandInfo!!.combinedBrandScore)){
                        binding.rbShopScore.rating = binding.data!!.productBrandInfo!!.combinedBrandScore.toFloat()
                        binding.tvShopScore.text = CommonUtil.stringEmpty(binding.data!!.productBrandInfo!!.combinedBrandScore)
                    }

                    binding.tvMainCamp.text = CommonUtil.stringEmpty(binding.data!!.productBrandInfo!!.mainProduct)
                    binding.tvTheshop.text = CommonUtil.stringEmpty(binding.data!!.productBrandInfo!!.theShopName)
                    // productCount is shown with a unit suffix appended, without formatting.
                    binding.tvGoodsSum.text = binding.data!!.productBrandInfo!!.productCount.toString() + "款"

                    binding.tvUpdateGoodsDate.text = XDateUtils.timeStamp(binding.data!!.productBrandInfo!!.uploadDate, "yyyy-MM-dd")

                    // Each rate passes "—" through unchanged and otherwise gets a unit appended,
                    // so "12.5" becomes "12.5%" and "—" stays "—".
                    binding.tvDeliveryRate.text = if (TextUtils.equals("—", binding.data!!.productBrandInfo!!.deliveryRate)) "—" else binding.data!!.productBrandInfo!!.deliveryRate +"%"
                    binding.tvDeliveryTimeLimit.text = if (TextUtils.equals("—", binding.data!!.productBrandInfo!!.dTC30Day_Hour)) "—" else binding.data!!.productBrandInfo!!.dTC30Day_Hour + "小时"
                    binding.tvReturn.text = if (TextUtils.equals("—", binding.data!!.productBrandInfo!!.returnRate1Year)) "—" else binding.data!!.productBrandInfo!!.returnRate1Year + "%"
                    binding.tvShortage.text = if (TextUtils.equals("—", binding.data!!.productBrandInfo!!.lackRate7Day)) "—" else binding.data!!.productBrandInfo!!.lackRate7Day + "%"
                    // Red highlighting applies only to a non-empty, non-"—" value above 20: "25"
                    // turns red, while "20" and "—" keep the default color.
                    if (!TextUtils.isEmpty(binding.data!!.productBrandInfo!!.returnRate1Year) && !TextUtils.equals("—", binding.data!!.productBrandInfo!!.returnRate1Year)) {
                        if (binding.data!!.productBrandInfo!!.returnRate1Year.toFloat() > 20)
                            binding.tvReturn.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                    }
                    if (!TextUtils.isEmpty(binding.data!!.productBrandInfo!!.lackRate7Day) && !TextUtils.equals("—", binding.data!!.productBrandInfo!!.lackRate7Day)) {
                        if (binding.data!!.productBrandInfo!!.lackRate7Day.toFloat() > 20)
                            binding.tvShortage.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color))
                    }
                }

                // Exactly one of the two layouts is visible: the information layout when there are
                // no certificate images (0), and the enterprise layout for any other value.
                if (binding.data!!.isHaveCertificatesImage == 0) {
                    binding.layEnterprise.visibility = View.GONE
                    binding.layInformation.visibility = View.VISIBLE
                } else {
                    binding.layEnterprise.visibility = View.VISIBLE
                    binding.layInformation.visibility = View.GONE
                }

                // Only the first stall's mall name is shown; with a null or empty list the address
                // text keeps its default.
                if (binding.data!!.brandRefStallList != null && binding.data!!.brandRefStallList.size > 0) {
                    binding.tvAddress.text = CommonUtil.stringEmpty(binding.data!!.brandRefStallList[0]!!.mallCnName)
                }
            }
        })
    }

    private fun getCollectionState() {
        // Queries with type 1 and the shop id; the false argument is passed to the callback, the
        // same way the detail request passes none.
        NetWorkRequest.getCollectionState(mContext, 1, mShopId, object : JsonCallback<BaseResult<List<GoodsCollectionStateBean>>>(mContext, false) {
            override fun onSuccess(response: Response<BaseResult<List<GoodsCollectionStateBean>>>) {
                // A null list resets the flag to 0, a non-empty list takes the first entry's
                // isCollected, and an empty list leaves the flag unchanged. The icon is redrawn in
                // every case.
                if (response.body().data != null) {
                    if (!response.body().data!!.isEmpty()) {
                        isCollection = response.body().data!![0].isCollected
                    }
                } else {
                    isCollection = 0
                }
                collectionStateHandle()
            }
        })
    }

    /**
     * Sends the same type 1 request whether following or unfollowing; the server's Boolean result
     * decides whether the local flag flips.
     */
    private fun toggleCollection() {
        NetWorkRequest.postChangeCollection(mContext, 1, mShopId, object : JsonCallback<BaseResult<Boolean>>(mContext) {
            override fun onSuccess(response: Response<BaseResult<Boolean>>) {
                // The flag is inverted locally instead of being re-queried: 1 becomes 0 and
                // anything else becomes 1. A false result leaves both the flag and the icon as
                // they were.
                if (response.body().data) {
                    if (isCollection == 1) {
                        isCollection = 0
                    } else {
                        isCollection = 1
                    }
                    collectionStateHandle()
                }
            }
        })
    }

    /**
     * The only place the follow icon is chosen; both the state query and the toggle call it after
     * changing isCollection.
     */
    private fun collectionStateHandle() {
        if (isCollection == 1) {
            binding.ivFollow.setImageResource(R.mipmap.icon_shop_details_follows_e)
        } else {
            binding.ivFollow.setImageResource(R.mipmap.icon_shop_details_follows)
        }
    }

    override fun onClick(view: View?) {
        // Assumes a non-null view; the ids match the views wired to the binding's onClick.
        when (view!!.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_follow -> {
                // Called here without the extra false argument used in onResume; when it returns
                // false, the click does nothing further.
                val isLogin = CommonUtil.isLogin(mContext)
                if (isLogin) {
                    // Only unfollowing asks for confirmation; following toggles at once.
                    if (isCollection == 1) {
                        val dialog = HintConfirmDialog(mContext, "取消订阅", "取消订阅后将\u2f46法收到档\u2f1d上新以及店铺活动提醒")
                        dialog.setButtonText("取消订阅", "我再想想")
                        dialog.show()
                        // The dialog is shown before this listener is attached, and only this
                        // cancel listener triggers the unfollow, after dismissing the dialog.
                        dialog.setCancelListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                                toggleCollection()
                            }
                        })
                    } else {
                        toggleCollection()
                    }
                }
            }
            R.id.lay_enterprise -> {
                val isLogin = CommonUtil.isLogin(mContext)
                // Requires login and passes the shop id under "id", the same key this screen reads
                // from its own intent.
                if (isLogin) {
                    startActivity(Intent(mContext, DrawVerifyCodeActivity::class.java).putExtra("id", mShopId))
                }
            }
            R.id.lay_information -> {
                // Opens without login and without passing any shop data.
                startActivity(Intent(mContext, ShopInformationActivity::class.java))
            }
            else -> {
            }
        }
    }
}
