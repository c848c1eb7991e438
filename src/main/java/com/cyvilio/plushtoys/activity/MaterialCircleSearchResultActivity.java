/*
 * Shows the paged material-circle results for the "key" extra in a refreshable list. initView
 * reads the extras, builds the adapter with an empty view, wires refresh and load-more, then calls
 * autoRefresh so the first page is fetched through the refresh path. pageNum is shared by the
 * listeners and the request callback: refresh sets it to 1, load-more adds one, and an error steps
 * it back. Page 1 replaces the list, later pages are appended, and a page shorter than pageSize
 * stops further loading.
 */
package com.cyvilio.plushtoys.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.MaterialCircleAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.MaterialCircleBean;
import com.cyvilio.plushtoys.constant.Constant;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 资料圈搜索结果
 */
public class MaterialCircleSearchResultActivity extends BaseFullScreenActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    private MaterialCircleAdapter mAdapter;

    private List<MaterialCircleBean> mDatas = new ArrayList<>();

    /**
     * 1-based page number sent with each request; 1 means a fresh list.
     */
    private int pageNum = 1;//1
    private int pageSize = 20;//20

    /**
     * Zero means no shop was passed in; initView replaces it with Constant.THE_SHOP_ID.
     */
    private int mTheShopId = 0;
    /**
     * These sort and filter values are sent unchanged with every request.
     */
    private int OrderFiled = 1;
    private int OrderType = 0;
    private int IsRecommend = -1;
    private int ClassId = 0;//分类ID;默认值0
    private String mSearchKey = "";//搜索关键字

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_circle_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
    }


    @Override
    protected void initView() {

        // The search key is shown as the title's hint text.
        mSearchKey = getIntent().getStringExtra("key");
        tvTitle.setHint(CommonUtil.stringEmpty(mSearchKey));

        mSearchKey = getIntent().getStringExtra("key");
        mTheShopId = getIntent().getIntExtra("TheShopId", 0);//默认0
        ClassId = getIntent().getIntExtra("Cid", 0);//默认0
        // A missing or zero "TheShopId" extra falls back to the shop id in Constant.
        if (mTheShopId == 0) {
            mTheShopId = Constant.THE_SHOP_ID;
        }

        mAdapter = new MaterialCircleAdapter(mDatas);
        // The adapter shows this layout whenever the result list is empty.
        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(mEmptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears the no-more-data state left by an
                // earlier short page, and turns load-more back on after an empty first fetch.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                getMaterialCircleList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError steps it back if that page fails.
                pageNum++;
                getMaterialCircleList();
            }
        });

        //返回顶部
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the list can no longer scroll up it is at the top, so the back-to-top
                // button is hidden.
                if (!recyclerView.canScrollVertically(-1)) {
                    ivTop.setVisibility(View.GONE);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });

        // Starts the first load by triggering onRefresh, which sets pageNum to 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void getMaterialCircleList() {
        NetWorkRequest.getMaterialCircleList(this, pageNum, pageSize, mTheShopId,
                ClassId, OrderFiled, OrderType, IsRecommend, mSearchKey,
                new JsonCallback<BaseResult<List<MaterialCircleBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<MaterialCircleBean>>> response) {
                        // refreshLayout is nulled when the views are unbound, so a reply that
                        // arrives after that is dropped.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.closeHeaderOrFooter();

                        // With pageSize 20, a page 1 reply of 20 items replaces the list and keeps
                        // load-more on; a later reply of 13 items is appended and marks no more
                        // data.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                            mAdapter.notifyDataSetChanged();
                            if (response.body().getItems().size() < pageSize) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A null page after earlier results means the end was reached; with
                            // nothing loaded at all, load-more is switched off until the next
                            // refresh turns it back on.
                            if (mDatas.size() != 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<MaterialCircleBean>>> response) {
                        super.onError(response);
                        // The page that failed is asked for again by the next load-more.
                        if (pageNum > 1) {
                            // On page 1 the value stays 1, so a failed refresh is simply retried
                            // from the start.
                            pageNum--;
                        }
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.lay_search, R.id.iv_msg, R.id.iv_top})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Opens a new search screen on top of this one without closing it.
            case R.id.lay_search:
                startActivity(new Intent(mContext, MaterialCircleSearchActivity.class));
                break;

            case R.id.iv_msg:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;

            case R.id.iv_top://回到顶部
                // Jumping to the top triggers onScrolled, which hides this button again.
                mRecyclerView.scrollToPosition(0);
                refreshLayout.closeHeaderOrFooter();
                break;
        }
    }
}
