/*
 * Shows vertical videos in a two-column staggered grid with pull-to-refresh and load-more through
 * getVideoList. The list is the static mDatas, so ShortVideoActivity can reach the same items by
 * the tapped position. ShortVideoMsgBean events either refresh a cell and scroll to it (type 0) or
 * copy a follow state to every video of one shop (type 2). Event listening and the view references
 * last from initView until onDestroyView.
 */
package com.cyvilio.plushtoys.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.ShortVideoActivity;
import com.cyvilio.plushtoys.adapter.ShortVideoAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.bean.ShortVideoMsgBean;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's short-video tab: a two-column grid of the server's videos, paged. A tap opens
 * ShortVideoActivity at that video; the feed plays from mDatas, this grid's list.
 */
public class ShortVideoFragment extends BaseFragment {
    /** The grid's list, shared with the feed (ShortVideoActivity). */
    public static List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * Null outside the view's lifetime; the callbacks and the event handler check it so late work
     * is dropped.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private ShortVideoAdapter mAdapter;
    /**
     * The last page that loaded successfully; load-more asks for pageNum + 1.
     */
    private int pageNum = 1;
    private final int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        mRecyclerView = getView().findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Each new view gets a fresh list. From here on the adapter and the static field point to
        // the same object, so any reader of the field sees what the grid shows.
        mDatas = new ArrayList<>();
        mAdapter = new ShortVideoAdapter(mDatas);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position goes into the intent; the items themselves are reached through
                // the static mDatas.
                startActivity(new Intent(mContext, ShortVideoActivity.class).putExtra("position", position));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1.
                getVideoList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getVideoList(pageNum + 1);
            }
        });
    }

    @Override
    public void initData() {
        getVideoList(1);
    }

    private void getVideoList(int page) {
        // Uses the same endpoint as the shop goods list, but with IsVerticalVideo set to 1 and no
        // shop or keyword.
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Home/HighpickList"))
                .params("IsVerticalVideo", 1)
                .params("PageIndex", page)
                .params("PageSize", pageSize)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        // refreshLayout is null after onDestroyView, and then the response is
                        // ignored.
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                        pageNum = page;
                        // Page 1 clears the shared list in place and re-enables the load-more that
                        // an earlier short page switched off.
                        if (page == 1) {
                            mDatas.clear();
                            refreshLayout.resetNoMoreData();
                        }
                        List<GoodsBean> items = response.body().getItems();
                        if (items != null) {
                            mDatas.addAll(items);
                        }
                        // With pageSize 20, a page of 7 items ends paging, while exactly 20 allows
                        // one more request.
                        if (items == null || items.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResult<List<GoodsBean>>> response) {
                        super.onError(response);
                        // pageNum stays the same, so the next load-more retries the same page.
                        if (refreshLayout != null) refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * Type 0: the feed reached position (its play count rose), so the grid shows it. Type 2: the
     * video's shop was (un)followed; every video of that shop keeps the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShortVideoMsgBean msgBean) {
        // Events that arrive after the view is gone are ignored.
        if (mRecyclerView == null) return;
        if (msgBean.getType() == 0) {
            // The feed's position is used directly as the adapter position, since both refer to
            // the same list.
            mAdapter.notifyItemChanged(msgBean.getPosition());
            mRecyclerView.scrollToPosition(msgBean.getPosition());
        } else if (msgBean.getType() == 2) {
            // Takes the shop id from the item at the reported position. For example, brand 42
            // means every item with brand 42 gets the new state. Only the data changes here; no
            // cell is notified.
            int brandId = mDatas.get(msgBean.getPosition()).getBrandID();
            for (GoodsBean item : mDatas) {
                if (item.getBrandID() == brandId) {
                    item.setBrandIsCollected(msgBean.getBrandIsCollected());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Nulling these marks the view as gone for pending responses and events.
        refreshLayout = null;
        mRecyclerView = null;
        super.onDestroyView();
    }
}
