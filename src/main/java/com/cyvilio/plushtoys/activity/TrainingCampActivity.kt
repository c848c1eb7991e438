/*
 * Shows a pull-to-refresh list of channel groups under a header banner, both filled from one
 * training-camp request. initView wires up the adapter, the header and the refresh listener, then
 * calls autoRefresh, so the first load goes through the same onRefresh to getListData path as a
 * manual pull. The adapter holds mDatas itself and the banner click reads beans, so getListData
 * refills these shared lists in place instead of replacing them.
 */
package com.cyvilio.plushtoys.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.adapter.TrainingCampAdapter
import com.cyvilio.plushtoys.bean.BannerBean
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.HelpCenterBean
import com.cyvilio.plushtoys.bean.TrainingCampBean
import com.cyvilio.plushtoys.databinding.ActivityTrainingCampBinding
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest
import com.cyvilio.plushtoys.utils.CommonUtil
import com.cyvilio.plushtoys.utils.GlideImageLoader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

class TrainingCampActivity : BaseBindingActivity<ActivityTrainingCampBinding>(), View.OnClickListener {

    private lateinit var mAdapter: TrainingCampAdapter
    /**
     * beans and beanImgs are kept parallel: beanImgs[i] is beans[i].imgUrl, so a banner position
     * also indexes the bean to open.
     */
    private var beans: MutableList<BannerBean>? = mutableListOf()
    private var beanImgs: MutableList<String>? = mutableListOf()
    private lateinit var banner: Banner
    /**
     * The adapter is built on this same list, so it must be cleared and refilled, never
     * reassigned.
     */
    private val mDatas: MutableList<HelpCenterBean.ProblemGroupListBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.onClick = this
        binding.rootTitle.tvTitle.text = getString(R.string.activity_training_camp)
        binding.rootTitle.line.visibility = View.GONE

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = TrainingCampAdapter(mDatas)
        val head = LayoutInflater.from(mContext).inflate(R.layout.layout_training_camp_head, null, false)
        // The banner lives in the adapter's header view, not the activity layout, so it is looked
        // up on head.
        banner = head.findViewById<Banner>(R.id.banner)!!
        banner.setOnBannerListener(object : OnBannerListener{
            override fun OnBannerClick(position: Int) {
                // position indexes the banner's image list, which getListData builds from beans in
                // the same order.
                CommonUtil.beanJump(mContext, beans!![position])
            }
        })
        mAdapter.setHeaderView(head)
        binding.recyclerView.adapter = mAdapter

        // The whole list arrives in one response, so only pull-to-refresh is used and there is no
        // paging.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.resetNoMoreData()
                getListData()
            }
        })

        // Fires onRefresh from code, which makes the initial getListData call.
        binding.refreshLayout.autoRefresh()
    }

    override fun initData() {
        super.initData()

    }

    private fun getListData(){
        NetWorkRequest.getTrainingCamp(this, object : JsonCallback<BaseResult<TrainingCampBean>>(mContext, false, false){
            override fun onSuccess(response: Response<BaseResult<TrainingCampBean>>) {
                binding.data = response.body().data
                // Stops the refresh animation once any response arrives, whatever its data holds.
                binding.refreshLayout.closeHeaderOrFooter()
                // All three lists are emptied before refilling so repeated refreshes never
                // duplicate entries; with null data the list and the banner end up empty.
                beanImgs!!.clear()
                beans!!.clear()
                mDatas.clear()

                if (binding.data != null){
                    beans!!.addAll(binding.data!!.bannerAdList)
                    // Adding URLs in bean order keeps slide index and bean index matched for the
                    // click handler.
                    for (i in beans!!) {
                        beanImgs!!.add(i.imgUrl)
                    }

                    banner.setImages(beanImgs)
                    // The loader and delay are set before start begins the carousel; slides change
                    // every 5000 ms.
                    banner.setImageLoader(GlideImageLoader())
                    banner.setDelayTime(5000)
                    banner.start()

                    mDatas.addAll(binding.data!!.channeGroupList)
                    mAdapter.setNewData(mDatas)
                } else {
                    // The banner drops its old slides too, so no slide is left without its bean.
                    banner.setImages(beanImgs).start()
                }

                mAdapter.setNewData(mDatas)
            }
        })
    }

    override fun onClick(v: View?) {
        // Only the back icon is handled; any other id does nothing.
        when(v!!.id){
            R.id.iv_back-> finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_training_camp
    }
}
