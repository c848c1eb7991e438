/*
 * Shows one channel's training camp entries as a paged list, sorted by whichever of three bottom
 * tabs is selected, and shares the page as an image. initView reads the channel id and title from
 * the launching intent and binds the adapter to mDatas. It then wires pull-to-refresh and
 * load-more to getListData, highlights the current tab and starts a refresh. getListData sends
 * pageNum, pageSize, ChannelId and OrderByType, then replaces or appends rows depending on the
 * page. Tab clicks change OrderByType and refresh from page one, and the share button asks for
 * storage permission before rendering ivShareImg to a file.
 */
package com.cyvilio.plushtoys.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.adapter.TrainingCampListAdapter
import com.cyvilio.plushtoys.bean.BaseResult
import com.cyvilio.plushtoys.bean.HelpCenterBean
import com.cyvilio.plushtoys.databinding.ActivityTrainingCampListBinding
import com.cyvilio.plushtoys.dialog.HintConfirmDialog
import com.cyvilio.plushtoys.network.JsonCallback
import com.cyvilio.plushtoys.network.NetWorkRequest
import com.cyvilio.plushtoys.utils.ClickUtils
import com.cyvilio.plushtoys.utils.CommonUtil
import com.cyvilio.plushtoys.utils.ScreenShotUtils
import com.cyvilio.plushtoys.utils.WXShareUtil
import com.cyvilio.plushtoys.utils.XToast
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

class TrainingCampListActivity : BaseBindingActivity<ActivityTrainingCampListBinding>(),
    View.OnClickListener {
    //排序类型(1推荐课程,2最热课程,3最新课程)
    private var OrderByType = 1
    /**
     * One-based page index. Refresh resets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private var pageNum = 1
    /**
     * Also the end-of-data threshold: a page shorter than this stops further load-more.
     */
    private val pageSize = 20
    /**
     * The adapter holds this same list, so getListData changes it in place and then notifies the
     * adapter.
     */
    private val mDatas: MutableList<HelpCenterBean.NewsListBean> = ArrayList()
    private var mAdapter: TrainingCampListAdapter? = null

    //分类id
    private var ChannelId = 0
    private var titleStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        ChannelId = intent.getIntExtra("ChannelId", 0)
        titleStr = intent.getStringExtra("title").toString()
        binding.onClick = this
        binding.rootTitle.tvTitle.text = CommonUtil.stringEmpty(titleStr)
        binding.rootTitle.ivRightImg.setImageResource(R.mipmap.icon_goods_share)
        binding.rootTitle.ivRightImg.setVisibility(View.VISIBLE)

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = TrainingCampListAdapter(mDatas)
        // Inflated without a parent and handed to the adapter as its empty view, shown while
        // mDatas has no rows.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_empty, null, false)
        mAdapter!!.setEmptyView(view)
        binding.recyclerView.adapter = mAdapter
        binding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                // Load-more may have been switched off by an earlier short page, so it is turned
                // back on before page 1 is fetched again.
                refreshLayout.resetNoMoreData()
                getListData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number rises before the request is sent; onError lowers it again if the
                // request fails.
                pageNum++
                getListData()
            }
        })
        // Paints the tabs for the initial OrderByType of 1 before the first load.
        changeBottomMenu()
        // Starts the refresh animation, which fires onRefresh above and so loads page 1.
        binding.refreshLayout.autoRefresh()
    }

    override fun initData() {
        super.initData()
    }

    private fun getListData() {
        NetWorkRequest.getTrainingCampList(
            this,
            pageNum,
            pageSize,
            ChannelId,
            OrderByType,
            object : JsonCallback<BaseResult<List<HelpCenterBean.NewsListBean>>>(mContext, false, false) {
                override fun onSuccess(response: Response<BaseResult<List<HelpCenterBean.NewsListBean>>>) {
                    // Stops whichever indicator is running, refresh header or load-more footer.
                    binding.refreshLayout.closeHeaderOrFooter()
                    // Page 1 means a refresh or a new sort, so the old rows are dropped before the
                    // new ones are added. For example, after three pages (60 rows), a refresh
                    // clears all 60 and then adds the first 20.
                    if (pageNum == 1) {
                        mDatas.clear()
                        mAdapter!!.notifyDataSetChanged()
                    }
                    // A null items list adds nothing and leaves load-more enabled.
                    if (response.body().items != null) {
                        mDatas.addAll(response.body().items)
                        mAdapter!!.notifyDataSetChanged()
                        // With pageSize 20, a reply of 13 items ends paging. A reply of exactly 20
                        // keeps it open, and if the next page is empty, 0 < 20 ends paging then.
                        if (response.body().items.size < pageSize) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onError(response: Response<BaseResult<List<HelpCenterBean.NewsListBean>>>?) {
                    super.onError(response)
                    binding.refreshLayout.closeHeaderOrFooter()
                    // A failed load-more steps back, so the next one asks for the same page.
                    if (pageNum > 1) {
                        pageNum--
                    }
                }
            })
    }

    /**
     * 刷新修改底部菜单
     */
    fun changeBottomMenu() {
        // Every tab is first set to its inactive look so that only the selected one is highlighted
        // below.
        binding.tagRecommend.visibility = View.INVISIBLE
        binding.tagNumber.visibility = View.INVISIBLE
        binding.tagNewest.visibility = View.INVISIBLE
        binding.tvTitleRecommend.setTextColor(
            ContextCompat.getColor(
                mContext, R.color.all_text9_color
            )
        )
        binding.tvTitleNumber.setTextColor(
            ContextCompat.getColor(
                mContext, R.color.all_text9_color
            )
        )
        binding.tvTitleNewest.setTextColor(
            ContextCompat.getColor(
                mContext, R.color.all_text9_color
            )
        )
        // An OrderByType outside 1 to 3 leaves all three tabs inactive.
        when (OrderByType) {
            1 -> {
                binding.tagRecommend.visibility = View.VISIBLE
                binding.tvTitleRecommend.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.all_text3_color
                    )
                )
            }

            2 -> {
                binding.tagNumber.visibility = View.VISIBLE
                binding.tvTitleNumber.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.all_text3_color
                    )
                )
            }

            3 -> {
                binding.tagNewest.visibility = View.VISIBLE
                binding.tvTitleNewest.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.all_text3_color
                    )
                )
            }
        }
    }

    fun share() {
        // Turns on the view's drawing cache so that its content can be read back as a bitmap.
        binding.ivShareImg.setDrawingCacheEnabled(true)
        binding.ivShareImg.buildDrawingCache()
        // The capture, save and share run 100 ms later on the looper of the thread that created
        // this Handler.
        Handler().postDelayed({
            // Kept in a field so that onDestroy can recycle the last captured bitmap.
            bitmap = binding.ivShareImg.getDrawingCache()
            val path = ScreenShotUtils.saveLayoutBitmaps(mContext, bitmap)
            binding.ivShareImg.destroyDrawingCache()
            // Passes the saved image path, a fixed caption and a page path that carries the
            // current ChannelId.
            WXShareUtil.shareCustom(
                mContext, path,
                "示例网训练营，助你轻松出单！",
                "/pages/trainingCamp/trainingCampList/main?channel=" + ChannelId
            )
        }, 100)
    }

    private var bitmap: Bitmap? = null
    /**
     * Frees the most recent share bitmap, if a share ever ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (bitmap != null) {
            bitmap!!.recycle()
        }
    }

    override fun onClick(v: View?) {
        // Clicks that come too quickly after the previous one are ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v!!.id) {
            R.id.iv_back -> finish()
            R.id.iv_right_img -> {
                // If storage permission is already granted, the share starts at once. Otherwise a
                // dialog explains why the permission is needed, and its confirm button starts the
                // request.
                if (XXPermissions.isGranted(
                        mContext, Permission.MANAGE_EXTERNAL_STORAGE
                    )
                ) {
                    share()
                } else {
                    val dialog = HintConfirmDialog(
                        mContext,
                        "开启存储权限",
                        "需要开启存储权限下载分享封面图用于微信分享"
                    )
                    dialog.setButtonText("取消", "开启")
                    dialog.show()
                    dialog.setOkListener {
                        XXPermissions.with(mContext)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    // The share runs only when every requested permission was
                                    // granted.
                                    if (all) {
                                        share()
                                    }
                                }

                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    XToast.toast(
                                        mContext,
                                        "权限获取失败，无法保存，请检查存储权限是否开启！"
                                    )
                                }
                            })
                        // The dialog closes as soon as the request starts; it does not wait for
                        // the result.
                        dialog.dismiss()
                    }
                }
            }

            R.id.lay_recommend -> {
                // Each sort tab follows the same steps: set the type, repaint the tabs, jump to
                // the top and refresh, which reloads from page 1 with the new order.
                OrderByType = 1
                changeBottomMenu()
                binding.recyclerView.scrollToPosition(0)
                binding.refreshLayout.autoRefresh()
            }

            R.id.lay_number -> {
                OrderByType = 2
                changeBottomMenu()
                binding.recyclerView.scrollToPosition(0)
                binding.refreshLayout.autoRefresh()
            }

            R.id.lay_newest -> {
                OrderByType = 3
                changeBottomMenu()
                binding.recyclerView.scrollToPosition(0)
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_training_camp_list
    }
}
