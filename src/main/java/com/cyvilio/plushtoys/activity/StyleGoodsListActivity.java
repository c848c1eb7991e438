/*
 * Lists one style's goods in a two-column grid under a banner, loading pages through OkGo and the
 * shared JsonCallback. initData fetches page 1 directly; pull-down resets pageNum and the
 * no-more-data flag before fetching again, and load-more raises pageNum first. onSuccess replaces
 * the list on page 1, appends otherwise, and decides from the page size whether more can be
 * loaded.
 */
package com.cyvilio.plushtoys.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.GoodsGridAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one style (extras NkdId, title, bannerImg) from /server/Home/HighpickList, paged
 * by 20; a goods card opens its details.
 */
public class StyleGoodsListActivity extends BaseActivity {
    private final List<GoodsBean> mDatas = new ArrayList<>();
    private GoodsGridAdapter mGridAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The NkdId extra, sent as styleId; 0 when the extra is absent.
     */
    private int mNkdId;
    private int pageNum = 1;
    private final int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style_goods_list;
    }

    @Override
    protected void initView() {
        mNkdId = getIntent().getIntExtra("NkdId", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // bg_img_default shows until the banner image loads.
        Glide.with(mContext).load(getIntent().getStringExtra("bannerImg"))
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into((ImageView) findViewById(R.id.iv_banner));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mGridAdapter = new GoodsGridAdapter(mDatas);
        // Any child click on a card opens GoodsDetailsActivity with that item's Pro_ID as the "id"
        // extra.
        mGridAdapter.setOnItemChildClickListener((adapter, view, position) ->
                startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID())));
        recyclerView.setAdapter(mGridAdapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> {
            pageNum = 1;
            // Clears a no-more-data state from a short page so load-more works again after the
            // refresh.
            layout.resetNoMoreData();
            getGoodsList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageNum++;
            getGoodsList();
        });
    }

    @Override
    public void initData() {
        getGoodsList();
    }

    private void getGoodsList() {
        // pageNum is read when the request is built, so the value the listener just set is the one
        // sent; the request is tagged with this activity so OkGo can cancel it by that tag.
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Home/HighpickList"))
                .params("styleId", mNkdId)
                .params("PageIndex", pageNum)
                .params("PageSize", pageSize)
                .params("NkdPageType", 2)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        List<GoodsBean> items = response.body().getItems();
                        // pageNum is read again at response time to choose between replacing and
                        // appending.
                        if (pageNum == 1) {
                            mDatas.clear();
                        }
                        // A null item list still clears page 1, so an empty answer to a refresh
                        // empties the grid.
                        if (items != null) {
                            mDatas.addAll(items);
                        }
                        mGridAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        // Example with pageSize 20: 20 items leaves load-more open through
                        // finishLoadMore; 7 items or a null list ends it until the next refresh
                        // calls resetNoMoreData.
                        if (items == null || items.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
