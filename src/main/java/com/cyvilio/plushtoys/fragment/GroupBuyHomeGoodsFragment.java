/*
 * Shows one tab of a paged group-buy goods list, chosen by the "index" argument. For index 0 it
 * also adds a header list of waiting items. initView builds both adapters, wires refresh,
 * load-more and click handlers, loads the waiting list and starts a one-second countdown tick.
 * getListData fills mDatas page by page, with pageNum shared by refresh, load-more and error
 * handling. onResume re-derives every positive countdown from server time, and each tick
 * decrements those countdowns and drops items that reach zero. Sharing renders layShare to a
 * bitmap and hands its saved path to WXShareUtil; EventBus messages trigger an auto-refresh of the
 * matching tab or a scroll to the top.
 */
package com.cyvilio.plushtoys.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.GroupBuyGoodsDetailsActivity;
import com.cyvilio.plushtoys.activity.GroupBuyInfoActivity;
import com.cyvilio.plushtoys.adapter.GroupBuyHomeGoodsAdapter;
import com.cyvilio.plushtoys.adapter.GroupBuyHomeGoodsHeaderAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GroupBuyHomeGoodsBean;
import com.cyvilio.plushtoys.bean.GroupBuyHomeGoodsMsgBean;
import com.cyvilio.plushtoys.bean.GroupBuyHomeMsgBean;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsDialog;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.TimeCountTask;
import com.cyvilio.plushtoys.utils.WXShareUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.utils.XToast;
import com.cyvilio.plushtoys.views.CustomLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupBuyHomeGoodsFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.lay_share)
    LinearLayout layShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private GroupBuyHomeGoodsAdapter mAdapter;
    /**
     * The list handed to the main adapter in initView; getListData clears and appends to it, and
     * both click handlers read it by the clicked position.
     */
    private List<GroupBuyHomeGoodsBean> mDatas = new ArrayList<>();
    private View layHeader;
    private View layHintHeader;
    private RecyclerView mRecyclerViewHeader;
    /**
     * Backing list for the waiting-list header; getWaitingListData replaces its contents, and the
     * countdown tick removes expired entries through mHeaderAdapter.getData().
     */
    private List<GroupBuyHomeGoodsBean> mHeaderDatas = new ArrayList<>();
    private GroupBuyHomeGoodsHeaderAdapter mHeaderAdapter;
    /**
     * One-based page number: load-more raises it, refresh resets it to 1, and a failed request
     * lowers it again.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server and used to detect the last page: a page shorter than this ends
     * load-more.
     */
    private int pageSize = 20;

    private int mIndex = 0;//tab索引
    /**
     * Derived from mIndex in initView: index 0 sends type 1, index 1 sends type 2, and any other
     * index keeps 0.
     */
    private int mType = 0;//列表类型

    private Handler mHandlerTimeCount;     //倒计时Handler（每秒执行一次）
    /**
     * Created together with mHandlerTimeCount in setTimeCount; the task only posts messages, and
     * the handler does the countdown work.
     */
    private TimeCountTask taskTimeCount;
    TextView tvHint;
    /**
     * The last drawing-cache bitmap captured by save; onDestroy recycles it.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_home_goods;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // getArguments() must be non-null here, or initView throws before anything is set up.
        mIndex = getArguments().getInt("index", 0);
        mAdapter = new GroupBuyHomeGoodsAdapter(mDatas, mIndex);
        layHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_group_buy_home_goods_header, null, false);
        layHintHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_group_buy_home_goods_hint_header, null, false);
        tvHint = layHintHeader.findViewById(R.id.tv_hint);
        mRecyclerViewHeader = layHeader.findViewById(R.id.recycler_view_header);
        // The header view is added only for index 0. getWaitingListData still runs for other
        // indexes and sets layHeader's visibility, but layHeader is never part of their list.
        if (mIndex == 0) {
            mAdapter.addHeaderView(layHeader);
            mType = 1;
        } else if (mIndex == 1) {
            mType = 2;
        }
        // Change animations are turned off on both lists below, so rows updated by the per-second
        // countdown are redrawn in place rather than cross-faded; the casts rely on the default
        // animators being SimpleItemAnimator.
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mHeaderAdapter = new GroupBuyHomeGoodsHeaderAdapter(mHeaderDatas);
        mRecyclerViewHeader.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mRecyclerViewHeader.setAdapter(mHeaderAdapter);
        ((SimpleItemAnimator) mRecyclerViewHeader.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again from page 1, clears the no-more-data state and
                // switches load-more back on (an empty first page switched it off), so load-more
                // can fire again. It also reloads the waiting-list header, which load-more does not.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                getWaitingListData();
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                // initData requests the page just advanced to; if it fails, onError steps pageNum
                // back.
                initData();
            }
        });
        mHeaderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                    case R.id.mask:
                        // Tapping a header item or its mask opens GroupBuyInfoActivity with that
                        // item's group item id.
                        startActivity(new Intent(mContext, GroupBuyInfoActivity.class).putExtra("id", mHeaderAdapter.getData().get(position).getGroupItemId()));
                        break;
                    case R.id.tv_start:
                        // The start button loads the product image with a center crop and corners
                        // rounded by 8 on every side. It shows the image in ivShare inside
                        // layShare, and only then calls share, so the captured layout carries the
                        // image. If the image never loads, onResourceReady is not called and
                        // nothing is shared.
                        Glide.with(mContext)
                                .asBitmap()
                                .apply(new RequestOptions()
                                        .bitmapTransform(new MultiTransformation(
                                                new CenterCrop(),
                                                new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)
                                        ))
                                        .placeholder(R.mipmap.bg_img_default))
                                .load(mHeaderAdapter.getData().get(position).getProImage())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            ivShare.setImageBitmap(resource);
                                        }
                                        share(mHeaderAdapter.getData().get(position).getGroupItemId());
                                    }
                                });
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // A tap on a main-list row opens the goods details for that row's id,
                        // whichever tab this is.
                        startActivity(new Intent(mContext, GroupBuyGoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getId()));
                        break;
                    case R.id.tv_start:
                        switch (mIndex) {
                            case 0:
                                // On tab 0, the start button opens the goods dialog only when the
                                // open-group flag is 1 and the user is logged in; otherwise the
                                // tap does nothing.
                                if (mDatas.get(position).getOpenGroupFlag() == 1) {
                                    if (CommonUtil.isLogin(mContext)) {
                                        GroupBuyGoodsDialog dialog = new GroupBuyGoodsDialog(mContext, mDatas.get(position).getId(), false);
                                        dialog.show();
                                        VdsAgent.showDialog(dialog);
                                    }
                                }
                                break;
                            case 1:
                                // On tab 1, the start button toggles the reminder: state 1
                                // subscribes, state 2 unsubscribes, and any other value opens the
                                // details page instead.
                                switch (mDatas.get(position).getIsSubscribeMessage()) {
                                    case 1://未订阅消息
                                        postGroupBuySubscribeMessage(position, 1);
                                        break;
                                    case 2://已订阅消息
                                        postGroupBuySubscribeMessage(position, 2);
                                        break;
                                    default:
                                        startActivity(new Intent(mContext, GroupBuyGoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getId()));
                                        break;
                                }
                                break;
                        }
                        break;
                }
            }
        });
        getWaitingListData();
        setTimeCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, countdowns are re-derived from the server clock, so time
        // lost while away is not carried forward by the local tick.
        getServerTime();
    }

    @Override
    public void initData() {
        getListData();
    }

    public void share(int id) {
        // Without storage permission, an explanation dialog is shown first. Its confirm button
        // requests the permission and closes the dialog. save runs only if every requested
        // permission is granted, and a denial only shows a toast.
        if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            save(id);
        } else {
            HintConfirmDialog dialog = new HintConfirmDialog(mContext, "开启存储权限", "需要开启存储权限下载分享封面图用于微信分享");
            dialog.setButtonText("取消", "开启");
            dialog.show();
            VdsAgent.showDialog(dialog);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    XXPermissions.with(mContext)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        save(id);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    XToast.toast(mContext, "权限获取失败，无法保存，请检查存储权限是否开启！");
                                }
                            });
                    dialog.dismiss();
                }
            });
        }
    }

    private void save(int id) {
        // The drawing cache is built now but read 100 ms later on a main-thread Handler, after
        // ivShare has just received the new image.
        layShare.setDrawingCacheEnabled(true);
        layShare.buildDrawingCache();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                bitmap = layShare.getDrawingCache();
                // The saved PNG path is shared along with a page path carrying the item id, e.g.
                // id 42 gives "/pages/group/JoinDetail/main?groupItemId=42&isShare=1". The cache
                // is destroyed before sharing, since the bitmap has already been written out.
                String path = ScreenShotUtils.saveLayoutBitmapsPng(mContext, bitmap);
                layShare.destroyDrawingCache();
                WXShareUtil.shareCustom(mContext, path, "【仅剩1个名额】跟我拼购0元拿商品", "/pages/group/JoinDetail/main?groupItemId=" + id + "&isShare=1");
            }
        }, 100);
    }

    public void getServerTime() {
        NetWorkRequest.getServerTime(GroupBuyHomeGoodsFragment.this, new JsonCallback<BaseResult<String>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<String>> response) {
                // For each row whose countdown is still positive, the countdown is recomputed by
                // XDateUtils from the server time and the row's countdown start string. Rows at 0
                // or below are left alone, so an expired item is not revived.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i) != null) {
                        if (mAdapter.getData().get(i).getCountdown() > 0) {
                            //设置当前服务器时间
                            long countdown = XDateUtils.getTimeDifferenceSecond(response.body().getData(), mAdapter.getData().get(i).getCountdownStartTimeStr());
                            mAdapter.getData().get(i).setCountdown(countdown);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The same recomputation is applied to the header list, followed by a single
                // refresh of that adapter.
                for (int i = 0; i < mHeaderAdapter.getData().size(); i++) {
                    if (mHeaderAdapter.getData().get(i) != null) {
                        if (mHeaderAdapter.getData().get(i).getCountdown() > 0) {
                            //设置当前服务器时间
                            long countdown = XDateUtils.getTimeDifferenceSecond(response.body().getData(), mHeaderAdapter.getData().get(i).getCountdownStartTimeStr());
                            mHeaderAdapter.getData().get(i).setCountdown(countdown);
                        }
                    }
                }
                mHeaderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取助力活动等待开启
     */
    private void getWaitingListData() {
        NetWorkRequest.getGroupBuyGoodsWaitingList(GroupBuyHomeGoodsFragment.this, new JsonCallback<BaseResult<List<GroupBuyHomeGoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyHomeGoodsBean>>> response) {
                // A reply that arrives while refreshLayout is null is dropped before any list or
                // view is touched.
                if (refreshLayout == null) return;
                refreshLayout.closeHeaderOrFooter();
                // The header list is replaced wholesale. A null or empty reply hides layHeader,
                // and any items show it.
                mHeaderDatas.clear();
                if (response.body().getItems() != null) {
                    if (response.body().getItems().size() > 0) {
                        mHeaderDatas.addAll(response.body().getItems());
                        layHeader.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layHeader, View.VISIBLE);
                    } else {
                        layHeader.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layHeader, View.GONE);
                    }
                } else {
                    layHeader.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layHeader, View.GONE);
                }
                // Setting the adapter again makes the header RecyclerView rebind from
                // mHeaderDatas.
                mRecyclerViewHeader.setAdapter(mHeaderAdapter);
            }
        });
    }

    /**
     * 发送拼团订阅消息
     *
     * @param position
     * @param subscribeOpt 订阅动作(1:订阅, 2:取消订阅)
     */
    private void postGroupBuySubscribeMessage(int position, int subscribeOpt) {
        NetWorkRequest.postGroupBuySubscribeMessage(GroupBuyHomeGoodsFragment.this, mDatas.get(position).getId(), subscribeOpt, new JsonCallback<BaseResult<Boolean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                // The local flag flips only on success: subscribing (1) sets it to 2 with a toast,
                // and unsubscribing sets it back to 1. On failure the button keeps its old state.
                if (subscribeOpt == 1) {
                    XToast.toast(mContext, "助力活动开始后提醒");
                    mDatas.get(position).setIsSubscribeMessage(2);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mDatas.get(position).setIsSubscribeMessage(1);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void getListData() {
        NetWorkRequest.getGroupBuyGoodsList(GroupBuyHomeGoodsFragment.this, pageNum, pageSize, mType, new JsonCallback<BaseResult<List<GroupBuyHomeGoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyHomeGoodsBean>>> response) {
                if (refreshLayout == null) return;
                refreshLayout.closeHeaderOrFooter();
                // A first-page reply replaces the list; later pages are appended.
                if (pageNum == 1) {
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                    // E.g. 12 items with pageSize 20 means no further pages. Exactly 20 leaves
                    // load-more open, and the next page, if empty, then ends it.
                    if (response.body().getItems().size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // With null items: if rows already exist, load-more is marked finished. If the
                    // list is empty, which always holds for page 1 since it was just cleared,
                    // load-more is switched off until onRefresh enables it again.
                    if (mDatas.size() != 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResult<List<GroupBuyHomeGoodsBean>>> response) {
                super.onError(response);
                // The failed page is asked for again on the next load-more.
                if (pageNum > 1) pageNum--;
                if (refreshLayout == null) return;
                // Closing the header or footer stops the spinner after a failure, just as after a
                // success.
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    private void setTimeCount() {
        // Both guards keep repeated calls from creating a second timer while the first is held.
        if (null != taskTimeCount) return;
        if (null != mHandlerTimeCount) return;
        taskTimeCount = new TimeCountTask(1000, new TimerTask() {
            @Override
            public void run() {
                if (mHandlerTimeCount != null) {
                    // The task only sends message 2, so the list updates run on the handler's
                    // thread: the one that created it in setTimeCount, which initView calls.
                    mHandlerTimeCount.sendEmptyMessage(2);
                }
            }
        });

        // A no-argument Handler binds to the looper of the thread creating it; it is assigned
        // before start below, and run skips sending while it is still null.
        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Each tick lowers every positive countdown by one. A row that would reach 0
                    // is zeroed and removed, and i steps back so the row shifted into its slot is
                    // not skipped. E.g. countdowns [5, 1, 3] become [4, 2], while a row already at
                    // 0 stays.
                    case 2:
                        if (mAdapter.getData() != null) {
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i) != null) {
                                    if (mAdapter.getData().get(i).getCountdown() > 0) {
                                        //倒计时减一秒
                                        if (mAdapter.getData().get(i).getCountdown() - 1 <= 0) {
                                            mAdapter.getData().get(i).setCountdown(0);
                                            //倒计时结束，移出列表
                                            mAdapter.getData().remove(i); i--;
                                        } else {
                                            mAdapter.getData().get(i).setCountdown(mAdapter.getData().get(i).getCountdown() - 1);
                                        }
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mHeaderAdapter.getData() != null) {
                            for (int i = 0; i < mHeaderAdapter.getData().size(); i++) {
                                if (mHeaderAdapter.getData().get(i) != null) {
                                    if (mHeaderAdapter.getData().get(i).getCountdown() > 0) {
                                        //倒计时减一秒
                                        if (mHeaderAdapter.getData().get(i).getCountdown() - 1 <= 0) {
                                            mHeaderAdapter.getData().get(i).setCountdown(0);
                                            //倒计时结束，移出列表
                                            mHeaderAdapter.getData().remove(i); i--;
                                        } else {
                                            mHeaderAdapter.getData().get(i).setCountdown(mHeaderAdapter.getData().get(i).getCountdown() - 1);
                                        }
                                    }
                                }
                            }
                            mHeaderAdapter.notifyDataSetChanged();
                            // After removals, header visibility follows whether any waiting item
                            // remains.
                            if (mHeaderAdapter.getData().size() <= 0) {
                                layHeader.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(layHeader, View.GONE);
                            } else {
                                layHeader.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(layHeader, View.VISIBLE);
                            }
                        }
                        break;
                }
            }
        };
        taskTimeCount.start();
    }

    public void releaseTimerTimeCount() {
        // Stopping the task ends new ticks, and clearing the handler drops any tick already
        // queued. Nothing happens unless setTimeCount has created both.
        if (null != taskTimeCount && null != mHandlerTimeCount) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeMessages(0);
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the bitmap is recycled and EventBus is unregistered, ahead
        // of the superclass teardown.
        releaseTimerTimeCount();
        if (bitmap != null) {
            bitmap.recycle();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_top})
    public void onViewClicked(View view) {
        // A rapid repeat tap is ignored.
        if (ClickUtils.isFastDoubleClickLong()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_top:
                mRecyclerView.scrollToPosition(0);
                refreshLayout.closeHeaderOrFooter();
                // Type 0 is posted to other subscribers. This fragment's own GroupBuyHomeMsgBean
                // handler acts only on type 1, so it does not scroll a second time.
                EventBus.getDefault().post(new GroupBuyHomeMsgBean(0));
                break;

        }
    }

    /**
     * 开启当前页的刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyHomeGoodsMsgBean msgBean) {
        // Type 0 targets the index-0 fragment and type 1 the index-1 fragment. autoRefresh(200)
        // starts the refresh after 200 ms, which runs onRefresh: page 1 and the waiting list are
        // reloaded.
        if (msgBean != null) {
            switch (msgBean.getType()) {
                case 0:
                    if (mIndex == 0) {
                        refreshLayout.autoRefresh(200);
                    }
                    break;
                case 1:
                    if (mIndex == 1) {
                        refreshLayout.autoRefresh(200);
                    }
                    break;
            }
        }
    }

    /**
     * 列表回到顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyHomeMsgBean msgBean) {
        if (msgBean != null) {
            switch (msgBean.getType()) {
                // Type 1 scrolls this list to its first row and closes any open header or footer;
                // other types are ignored here.
                case 1:
                    mRecyclerView.scrollToPosition(0);
                    refreshLayout.closeHeaderOrFooter();
                    break;
            }
        }
    }
}
