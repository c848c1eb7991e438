/*
 * Runs a promotion screen that stacks a header image, coupons, a sticky filter bar, a two-column
 * goods grid and a footer in one RecyclerView through a DelegateAdapter. getShuangShiYi loads the
 * header data, picks the shop matching Constant.THE_SHOP_ID to set the shop and class filters,
 * then calls getRecommendClass and getGoodsList. The goods request reads shared fields (pageNum,
 * status, ClassId, OrderFiled, TheShopId), so every caller must set them before calling it.
 * Pull-to-refresh, load-more, the filter dialog and two EventBus events all do this. A scroll
 * listener fades the title bar in as the header scrolls away.
 */
package com.cyvilio.plushtoys.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.singlesDayAdapters.SinglesDayBgAdapter;
import com.cyvilio.plushtoys.adapter.singlesDayAdapters.SinglesDayCouponAdapter;
import com.cyvilio.plushtoys.adapter.singlesDayAdapters.SinglesDayGoodsAdapter;
import com.cyvilio.plushtoys.adapter.singlesDayAdapters.SinglesDayLoadMoreAdapter;
import com.cyvilio.plushtoys.adapter.singlesDayAdapters.SinglesDayScreeningAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.CollectGoodsBean;
import com.cyvilio.plushtoys.bean.CurrencyScreenBean;
import com.cyvilio.plushtoys.bean.HomeTitleBean;
import com.cyvilio.plushtoys.bean.SinglesDayBean;
import com.cyvilio.plushtoys.bean.SinglesDayShopBean;
import com.cyvilio.plushtoys.constant.Constant;
import com.cyvilio.plushtoys.dialog.SinglesDayScreenDialog;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives SinglesDayBean and SinglesDayShopBean events on the main thread from the moment
 * onCreate registers it until onDestroy unregisters it.
 */
public class SinglesDayActivity extends BaseFullScreenActivity {

    @BindView(R.id.singles_recycler_view)
    RecyclerView singlesRecyclerView;
    @BindView(R.id.singles_iv_backs)
    ImageView ivBacks;
    @BindView(R.id.singles_day_titles_tv)
    TextView singlesDayTitlesTv;
    @BindView(R.id.singles_titles)
    LinearLayout layTitles;

    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;

    private SinglesDayBgAdapter singlesDayBgAdapter;
    private SinglesDayCouponAdapter singlesDayCouponAdapter;
    private SinglesDayScreeningAdapter singlesDayScreeningAdapter;
    private SinglesDayGoodsAdapter singlesDayGoodsAdapter;
    private SinglesDayLoadMoreAdapter singlesDayLoadMoreAdapter;
    private RefreshLayout refreshLayout;


    //商品列表请求参数
    private int pageNum = 1;
    /**
     * A response with fewer items than this is treated as the last page, which stops further
     * load-more.
     */
    private int pageSize = 20;
    /**
     * status holds one of these two values and decides whether the next goods response replaces
     * the grid or is appended to it.
     */
    private int refresh = 1;
    private int loadMore = 2;
    private int status = refresh;
    /**
     * Sort field sent as OrderFiled; it starts at 3 and only a SinglesDayBean event changes it.
     */
    private int OrderFiled = 3;
    /**
     * These three filters stay 0 until the header response or a shop event fills them from the
     * chosen shop; ClassId is also set by the filter dialog.
     */
    private int ParentClassId = 0;
    private int ClassId = 0;
    private int TheShopId = 0;
    /**
     * Classes offered in the filter dialog: getRecommendClass fills it, and the dialog's OK and
     * reset buttons replace it with the dialog's own list.
     */
    private List<CurrencyScreenBean> mClassifyDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the two onMessageEvent methods receive posts; onDestroy
        // unregisters so no event reaches a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On coming back to the screen while logged in, the header is fetched again, and its
        // success path reloads classes and goods from page 1.
        if(CommonUtil.isLogin(mContext, false)){
            getShuangShiYi();
        }
    }

    @Override
    protected void initView() {
        // Light status bar icons suit the header image shown at the top; the scroll listener
        // switches to dark icons once the title bar is half opaque.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();

        refreshLayout = findViewById(R.id.singles_refreshLayout);

        // The DelegateAdapter must be built on the same VirtualLayoutManager the RecyclerView
        // uses, since each sub-adapter's LayoutHelper lays out only its own section.
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        singlesRecyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        singlesRecyclerView.setAdapter(delegateAdapter);

        //顶部大图
        singlesDayBgAdapter = new SinglesDayBgAdapter(null);
        //优惠券
        GridLayoutHelper couponHelper = new GridLayoutHelper(2);
        // Weights are percentages, so coupons fill two equal columns.
        couponHelper.setWeights(new float[]{50, 50});
        singlesDayCouponAdapter = new SinglesDayCouponAdapter(couponHelper);
        //筛选
        StickyLayoutHelper screeningHelper = new StickyLayoutHelper();
        // The filter bar pins itself 72dp, converted to pixels, below the top of the list when it
        // scrolls up.
        screeningHelper.setOffset(CommonUtil.dip2px(mContext, 72));
        singlesDayScreeningAdapter = new SinglesDayScreeningAdapter(screeningHelper);
        //商品
        GridLayoutHelper goodsHelper = new GridLayoutHelper(2);
        goodsHelper.setWeights(new float[]{50, 50});
        // The gap of 10 is passed as is, without the dip2px conversion used for the other sizes.
        goodsHelper.setGap(10);
        singlesDayGoodsAdapter = new SinglesDayGoodsAdapter(goodsHelper);
        //加载更多
        singlesDayLoadMoreAdapter = new SinglesDayLoadMoreAdapter(null);
        // One placeholder item makes the footer render a single row; getGoodsList later edits that
        // row through the adapter's viewHolder.
        singlesDayLoadMoreAdapter.addData(new Object());

        // Sections show in the order they are added: header, coupons, filter bar, goods, footer.
        delegateAdapter.addAdapter(singlesDayBgAdapter);
        delegateAdapter.addAdapter(singlesDayCouponAdapter);
        delegateAdapter.addAdapter(singlesDayScreeningAdapter);
        delegateAdapter.addAdapter(singlesDayGoodsAdapter);
        delegateAdapter.addAdapter(singlesDayLoadMoreAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                status = refresh;
                pageNum = 1;
                // The header's answer sets the shop filters, then loads the goods.
                getShuangShiYi();
            }
        });
        // Load-more asks for the current pageNum, which the last successful page already advanced;
        // after a first page of 20 items it requests page 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                status = loadMore;
                getGoodsList();
            }
        });

        // First load: the header response chains the class and goods requests, so nothing else is
        // requested here.
        getShuangShiYi();


        // The filter bar's click opens a dialog seeded with the classes fetched by
        // getRecommendClass.
        singlesDayScreeningAdapter.setSinglesDayScreenListener(new SinglesDayScreeningAdapter.SinglesDayScreenListener() {
            @Override
            public void onClick() {

                SinglesDayScreenDialog dialog = new SinglesDayScreenDialog(mContext);
                dialog.setClassifyDatas(mClassifyDatas);
                dialog.show();
                VdsAgent.showDialog(dialog);
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        status = refresh;
                        mClassifyDatas = dialog.getClassifyDatas();
                        // Every selected entry overwrites ClassId, so the last selected one wins;
                        // with entries 2 and 5 selected ClassId takes entry 5's value, and with
                        // none selected ClassId keeps its earlier value.
                        for (int i = 0; i < mClassifyDatas.size(); i++) {
                            if(mClassifyDatas.get(i).isSelect()){
                                ClassId = mClassifyDatas.get(i).getValue();
                            }
                        }
                        pageNum = 1;
                        getGoodsList();
                        dialog.dismiss();
                    }
                });
                dialog.setResetListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Reset clears the class filter and reloads page 1 but leaves the dialog
                        // open, unlike OK, which dismisses it.
                        mClassifyDatas = dialog.getClassifyDatas();
                        status = refresh;
                        pageNum = 1;
                        ClassId = 0;
                        dialog.reset();
                        getGoodsList();
                    }
                });
            }
        });

        // The listener sits on the view tree, so it runs for any scroll change there, and it only
        // measures distance while the header row is the first visible item.
        singlesRecyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            // Pixels the header row has scrolled up, kept between callbacks.
            private int mDistanceY = 0;

            @Override
            public void onScrollChanged() {

                if (virtualLayoutManager.findFirstVisibleItemPosition() == 0) {
                    // The header's top goes negative as it scrolls up, so negating it gives the
                    // scrolled distance.
                    mDistanceY = -singlesRecyclerView.getChildAt(0).getTop();
                    XLog.d("mDistanceY", "" + mDistanceY);
                    int distance = CommonUtil.dip2px(mContext, 150);
                    // Alpha grows linearly over the first 150dp; at 3x density that is 450px, so
                    // 225px scrolled gives scale 0.5.
                    if (mDistanceY <= distance) {
                        float scale = (float) mDistanceY / distance;

                        layTitles.setAlpha(scale);
                        // Below 0.01 the bar is effectively hidden: it is disabled and light
                        // status icons and the light back icon return. From 0.01 up to 0.5 only
                        // alpha and enabled change, and the icons keep their last state.
                        if (scale < 0.01) {
                            ImmersionBar.with(SinglesDayActivity.this).statusBarDarkFont(false, 0.2f).init();
                            layTitles.setEnabled(false);
                            ivBacks.setImageResource(R.mipmap.icon_back_goods_detailss);
                        } else {
                            layTitles.setEnabled(true);
                            // From half opacity on, dark status bar icons and the dark back icon
                            // are shown.
                            if (scale >= 0.5) {
                                ImmersionBar.with(SinglesDayActivity.this).statusBarDarkFont(true, 0.2f).init();
                                ivBacks.setImageResource(R.mipmap.icon_back_goods_detailss_a);
                            }
                        }
                    } else {
                        // Past 150dp the bar is fully opaque and enabled.
                        layTitles.setAlpha(1.0f);
                        layTitles.setEnabled(true);
                    }
                } else {
                    // The top image is gone, so the bar is fully shown even when a fling skipped
                    // the 150dp mark.
                    if (layTitles.getAlpha() != 1) {
                        layTitles.setAlpha(1.0f);
                        layTitles.setEnabled(true);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SinglesDayBean bean) {
        // A sort change reloads goods from page 1 under the new OrderFiled; the class list is not
        // refetched.
        status = refresh;
        pageNum = 1;
        OrderFiled = bean.getOrderFiled();
        getGoodsList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SinglesDayShopBean bean) {
        status = refresh;
        pageNum = 1;
        TheShopId = bean.getTheShopId();
        ClassId = bean.getParentClassId();
        ParentClassId = bean.getParentClassId();
        getGoodsList();
        getRecommendClass();
    }
    /**
     * 获取双十一活动商品列表
     */
    private void getGoodsList() {

        // Only the five fields above vary between calls; order type, activity type and keyword are
        // fixed.
        HttpParams params = new HttpParams();
        params.put("TheShopId", TheShopId);    //门店ID
        params.put("PageIndex", pageNum);    //页数
        params.put("PageSize", pageSize);    //每页条数
        params.put("ClassId", ClassId);    //商品分类
        params.put("OrderFiled", OrderFiled);
        params.put("OrderType", 0);
        params.put("ActivityType", 1);
        params.put("SelectKeyword", "");

        OkGo.<BaseResult<List<CollectGoodsBean>>>post(Api.getUrlFilter("/server/Search/ActivityList"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<CollectGoodsBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<CollectGoodsBean>>> response) {
                        if (response.body().getItems() != null) {
                            // A refresh replaces the grid and calls resetNoMoreData so a previous
                            // end-of-list state no longer blocks load-more.
                            if (status == refresh) {
                                singlesDayGoodsAdapter.replaceDatas(response.body().getItems());
                                refreshLayout.finishRefresh();
                                refreshLayout.resetNoMoreData();
                                // With pageSize 20, a page of 12 items ends paging and shows the
                                // end text; a full page of 20 keeps the spinner and "正在加载" so
                                // another load can follow.
                                if (response.body().getItems().size() < pageSize) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar), View.GONE);
                                    ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("哎呀，我到底了...");
                                    singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv).setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv), View.VISIBLE);
                                } else {
                                    singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar), View.VISIBLE);
                                    ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("正在加载");
                                    singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv).setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv), View.VISIBLE);
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // Load-more appends the page in both branches; they differ only in
                                // whether paging ends.
                                if (response.body().getItems().size() < pageSize) {
                                    singlesDayGoodsAdapter.addDatas(response.body().getItems());
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar), View.GONE);
                                    ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("哎呀，我到底了...");
                                    singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv).setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv), View.VISIBLE);
                                } else {
                                    singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar), View.VISIBLE);
                                    ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("正在加载");
                                    singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv).setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv), View.VISIBLE);
                                    singlesDayGoodsAdapter.addDatas(response.body().getItems());
                                    refreshLayout.finishLoadMore();
                                }
                            }
                            // Advanced only after a non-null page, so the next load-more asks for
                            // the following page.
                            pageNum++;
                        } else {
                            // A null items list leaves pageNum unchanged, ends the running refresh
                            // or load-more and shows the end text in the footer.
                            refreshLayout.closeHeaderOrFooter();
                            singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar).setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_progressbar), View.GONE);
                            ((TextView) singlesDayLoadMoreAdapter.viewHolder.getView(R.id.singles_load_tv)).setText("哎呀，我到底了...");
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<CollectGoodsBean>>> response) {
                        super.onError(response);
                        // Whichever refresh or load-more is running is closed; pageNum is
                        // unchanged, so the next load-more asks for the same page again.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * 获取推荐分类
     */
    private void getRecommendClass() {

        // The class list is always requested as page 1 of up to 40, sorted by field 3 with an
        // empty ClassId, and is narrowed only by TheShopId and ParentClassId.
        HttpParams params = new HttpParams();
        params.put("TheShopId", TheShopId);    //门店id
        params.put("ActivityType", 1);
        params.put("SelectKeyword", "");
        params.put("ClassId", "");
        params.put("OrderFiled", 3);
        params.put("OrderType", 0);
        params.put("PageIndex", 1);
        params.put("ParentClassId", ParentClassId);
        params.put("PageSize", 40);

        OkGo.<BaseResult<List<HomeTitleBean>>>post(Api.getUrlFilter("/server/Search/ActivityClassList"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<HomeTitleBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<HomeTitleBean>>> response) {
                        // With null items the previous class list is kept; otherwise it is cleared
                        // and refilled as name/cid pairs.
                        if (response.body().getItems() != null) {
                            mClassifyDatas.clear();
                            for (HomeTitleBean homeTitleBean : response.body().getItems()) {
                                mClassifyDatas.add(new CurrencyScreenBean(homeTitleBean.getName(), homeTitleBean.getCid()));
                            }
                        }
                    }
                });
    }

    /**
     * 获取双十一头部信息
     */
    void getShuangShiYi() {
        // Both the pull-to-refresh listener and onRestart go through here, so the filters are
        // always set from the header before goods load.
        NetWorkRequest.getShuangShiYi(SinglesDayActivity.this, 1, new JsonCallback<BaseResult<SinglesDayBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<SinglesDayBean>> response) {
                if (response.body().getData() != null) {
                    // The medal value goes into static Constant state, where other code can read
                    // it.
                    Constant.ACTIVITYLISTMEDAL = response.body().getData().getActivityListMedal();
                    singlesDayCouponAdapter.replaceDatas(response.body().getData().getCouponTypeList());
                    singlesDayBgAdapter.replaceData(response.body().getData());
                    // One flag per shop in TheShopList.
                    response.body().getData().setSelect(new boolean[response.body().getData().getTheShopList().size()]);
                    if (response.body().getData().getSelect().length > 0) {
                        response.body().getData().getSelect()[0] = true;
                    }
                    boolean isSetFirst = false;
                    // Each flag is rewritten in this loop, so only the first shop whose id equals
                    // Constant.THE_SHOP_ID ends up true. With ids [5, 8, 8] and THE_SHOP_ID 8 the
                    // flags are [false, true, false]. With no match every flag is false and the
                    // three filter fields keep their earlier values.
                    for (int i = 0; i < response.body().getData().getSelect().length; i++) {
                        // only the first shop matching the current shop stays selected
                        if (response.body().getData().getTheShopList().get(i).getTheShopId() == Constant.THE_SHOP_ID && !isSetFirst) {
                            response.body().getData().getSelect()[i] = true;
                            ParentClassId = response.body().getData().getTheShopList().get(i).getParentClassId();
                            TheShopId = response.body().getData().getTheShopList().get(i).getTheShopId();
                            ClassId = response.body().getData().getTheShopList().get(i).getParentClassId();
                            isSetFirst = true;
                        } else {
                            response.body().getData().getSelect()[i] = false;
                        }
                    }
                    // The filter bar, classes and goods are loaded only after the shop filters
                    // above are set, so all three use the chosen shop; the goods from page 1.
                    singlesDayScreeningAdapter.replaceData(response.body().getData());
                    getRecommendClass();
                    status = refresh;
                    pageNum = 1;
                    getGoodsList();
                }
            }

            @Override
            public void onError(Response<BaseResult<SinglesDayBean>> response) {
                super.onError(response);
                // A pull starts with this request; a failure ends it.
                refreshLayout.finishRefresh();
            }
        });
    }


    @OnClick({R.id.singles_iv_backs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.singles_iv_backs:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.singles_day_activity;
    }
}
