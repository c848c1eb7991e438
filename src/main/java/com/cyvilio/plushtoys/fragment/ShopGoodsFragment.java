/*
 * Lists one shop's goods in a two-column grid with pull-to-refresh and load-more, both of which go
 * through getGoodsList with a page number. The shop id is the host activity's "id" extra. The
 * search key arrives in a ShopGoodsMsgEvent of type 1, which restarts at page 1. Each successful
 * response replaces or extends mDatas, the list the adapter shares. Nulling refreshLayout in
 * onDestroyView makes responses that arrive late get dropped.
 */
package com.cyvilio.plushtoys.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.GoodsDetailsActivity;
import com.cyvilio.plushtoys.adapter.GoodsGridAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.bean.ShopGoodsMsgEvent;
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
 * The shop page's goods tab: the goods of the host's shop ("id" extra), paged, narrowed by the
 * in-shop search (ShopGoodsMsgEvent type 1); a tap opens the goods.
 */
public class ShopGoodsFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private GoodsGridAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is cleared and filled in place rather than replaced.
     */
    private final List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * The last page that loaded successfully. Load-more asks for pageNum + 1, and pageNum changes
     * only on success, so a failed page is asked for again.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    /**
     * Sent as SelectKeyword on every request, including load-more, so later pages stay within the
     * current search. It stays empty until a search event arrives.
     */
    private String mSearchKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_goods;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new GoodsGridAdapter(mDatas);
        // The adapter shows this view while mDatas is empty, for example when a search matches
        // nothing.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDatas directly, because the adapter shows that same list.
                startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and keeps the current search key.
                getGoodsList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getGoodsList(pageNum + 1);
            }
        });
    }

    @Override
    public void initData() {
        getGoodsList(1);
    }

    private void getGoodsList(int page) {
        // The shop id falls back to 0 when the host activity has no "id" extra.
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Home/HighpickList"))
                .params("BrandId", mActivity.getIntent().getIntExtra("id", 0))
                .params("SelectKeyword", mSearchKey)
                .params("PageIndex", page)
                .params("PageSize", pageSize)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        // refreshLayout is null once the view has been destroyed, and then the
                        // response is ignored.
                        if (refreshLayout == null) return;
                        refreshLayout.closeHeaderOrFooter();
                        // Set only here, after success, so load-more continues from the page that
                        // actually arrived.
                        pageNum = page;
                        // Page 1 replaces the list and re-enables the load-more that an earlier
                        // short page switched off.
                        if (page == 1) {
                            mDatas.clear();
                            refreshLayout.resetNoMoreData();
                        }
                        List<GoodsBean> items = response.body().getItems();
                        if (items != null) {
                            mDatas.addAll(items);
                        }
                        // A short page marks the end. With pageSize 20, a page of 13 items stops
                        // paging, while exactly 20 allows one more request, which may come back
                        // empty and then stop.
                        if (items == null || items.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResult<List<GoodsBean>>> response) {
                        super.onError(response);
                        // Only the spinner is closed; pageNum is unchanged, so the next load-more
                        // retries the same page.
                        if (refreshLayout != null) refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopGoodsMsgEvent event) {
        // Event types other than 1 are ignored here.
        if (event.getType() == 1) {
            mSearchKey = event.getSearchKey();
            // A new key reloads from page 1, and the old items stay on screen until that response
            // clears them.
            getGoodsList(1);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Nulling this marks the view as gone for callbacks that are still in flight.
        refreshLayout = null;
        super.onDestroyView();
    }
}
