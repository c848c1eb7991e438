/*
 * Shows a two-column product grid under a header made of a horizontal row of category tabs and a
 * grid of style entries, all filled from server data. initView reads filter values from the
 * launching Intent and wires the adapters and listeners; initData then requests the special-area
 * data, which selects the first tab, fills the style header and triggers the first goods page.
 * getGoodsList posts every filter field and either replaces (page 1) or appends to mDatas. The
 * isLoading flag is shared by the tab click, load-more and near-end prefetch paths to keep them
 * from starting overlapping requests. Event-bus subscriptions, registered in onCreate and removed
 * in onDestroy, redraw the grid after login events or toggle the upload badge.
 */
package com.cyvilio.plushtoys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.GoodsGridAdapter;
import com.cyvilio.plushtoys.adapter.MustTakeSpecialAreaClassifyAdapter;
import com.cyvilio.plushtoys.adapter.MustTakeSpecialAreaStyleAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.bean.LoginBindingMsgBean;
import com.cyvilio.plushtoys.bean.LoginMsgBean;
import com.cyvilio.plushtoys.bean.MustTakeSpecialAreaBean;
import com.cyvilio.plushtoys.bean.MustTakeSpecialAreaClassBean;
import com.cyvilio.plushtoys.bean.MustTakeSpecialAreaNkdBean;
import com.cyvilio.plushtoys.bean.UploadRecordCountBean;
import com.cyvilio.plushtoys.constant.Constant;
import com.cyvilio.plushtoys.dialog.HintConfirmCloseDialog;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.XToast;
import com.cyvilio.plushtoys.views.AppBarStateChangeListener;
import com.cyvilio.plushtoys.views.CustomGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 潮流风格馆
 */

public class StyleMuseumActivity extends BaseActivity {

    @BindView(R.id.iv_upload_state)
    ImageView ivUploadState;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_share_img)
    ImageView ivShareImg;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.recycler_view_tag)
    RecyclerView mRecyclerViewTag;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;


    /**
     * Read from the "type" extra; the values 1 and 2 also make initView read the class ids, and
     * the value is handed to the grid adapter.
     */
    private int mType = 0;
    private int mPreviewType = 1;
    private Bitmap bitmap;
    /**
     * Backing list shared with mGridAdapter: cleared when page 1 arrives and appended to for later
     * pages, so positions from the grid's click and prefetch callbacks index straight into it.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * One-based page index sent as PageIndex; reset to 1 on refresh and incremented by both
     * load-more and the near-end prefetch.
     */
    private int pageNum = 1;
    /**
     * A returned page with fewer items than this marks the end of the data.
     */
    private int pageSize = 20;
    private int mTheShopId = 0; //店铺ID 默认0
    private int ClassId = 0; //分类
    private int oneClassId = 0; //一级分类
    private int top = 0;
    private int OrderFiled = 1; //排序字段
    private int mObjectType = 1; //对象类型
    private int mObjectId = 0; //对象Id
    /**
     * Taken from the selected tab and sent with each goods request, so switching tabs changes
     * which list the server returns.
     */
    private int ListType = 0; //列表类型
    private int SeasonType = 0; //季节筛选
    private int IsRefund = 0; //无忧售后
    private int IsPowerBrand = 0; //巅峰品牌
    private int IsOriginalImg = 0; //原图无水印
    private int IsFactory = 0;
    private int OrderType = 0; //排序方式
    private int AgeGroupType = 0; //人群
    private int IsSendFast = 0; //巅峰速发
    private int IsBrandCoupon = 0; //有品牌券
    private int IsVideo = 0; //有视频
    private int IsVerticalVideo = 0; //竖版视频
    private int StyleType = 0; //风格类型
    private int IsMaterialCircle = 0; //只看素材圈
    private int DTC30Day = 0;
    private int styleId = 0; //风格Id
    private String MinPrice = ""; //最低价格筛选
    private String MaxPrice = ""; //最高价格筛选
    private int IsBaoTaiHe = 0;
    private String mSearchKey = ""; //搜索关键字
    private int mTitleScreenType = 0;
    private boolean mPriceScreenTop = true;
    private boolean isOpenCategory = false; //是否展开分类筛选
    private boolean isOpenStyle = false; //是否展开风格馆筛选
    private boolean isPolymerization = true;  //是否聚合
    private boolean isHandleWantTheShopList = true;

    //风格
    private RecyclerView mRecyclerViewStyle;


    /**
     * Kept after the first response so a later tab click can look up the style entries of the
     * class at the tapped position; its class list is the same one copied into
     * mProductTagImgDatas, so positions line up.
     */
    private MustTakeSpecialAreaBean mMustTakeSpecialAreaBean;
    /**
     * Style entries shown in the header grid, replaced with those of whichever tab is selected.
     */
    private List<MustTakeSpecialAreaNkdBean> mStyleDatas = new ArrayList<>();

    private List<MustTakeSpecialAreaClassBean> mProductTagImgDatas = new ArrayList<>();

    private MustTakeSpecialAreaClassifyAdapter mProductTagAdapter;
    private MustTakeSpecialAreaStyleAdapter mStyleAdapter; //风格馆
    private GridLayoutManager gridLayoutManager;
    private GoodsGridAdapter mGridAdapter;
    /**
     * Set when getGoodsList starts and cleared in its success or error callback; the tab click,
     * load-more and prefetch paths skip their work while it is true.
     */
    private boolean isLoading = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_style_museum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; the @Subscribe methods receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        tvTitle.setText("潮流风格馆");
        ivRightImg.setImageResource(R.mipmap.icon_goods_share);
        ivRightImg.setVisibility(View.GONE);

        // Each extra falls back to its default when absent, e.g. ObjectType 1 and OrderFiled 1,
        // the same values the fields start with.
        mTheShopId = getIntent().getIntExtra("TheShopId", 0);
        mObjectType = getIntent().getIntExtra("ObjectType", 1);
        mObjectId = getIntent().getIntExtra("ObjectId", 0);
        mType = getIntent().getIntExtra("type", 0);
        styleId = getIntent().getIntExtra("styleId", 0);
        IsBaoTaiHe = getIntent().getIntExtra("IsBaoTaiHe", 0);
        OrderFiled = getIntent().getIntExtra("OrderFiled", 1);
        // getStringExtra yields null when "key" is absent, replacing the empty initial value that
        // is later sent as SelectKeyword.
        mSearchKey = getIntent().getStringExtra("key");
        // Only types 1 and 2 read the class ids; for any other type both stay 0.
        if (mType == 1 || mType == 2) {
            oneClassId = getIntent().getIntExtra("oneClassId", 0);
            ClassId = getIntent().getIntExtra("Cid", 0);
        }

        Glide.with(mContext).load(R.drawable.icon_upload_status).into(ivUploadState);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTag.setLayoutManager(manager);
        mProductTagAdapter = new MustTakeSpecialAreaClassifyAdapter(mProductTagImgDatas);
        mRecyclerViewTag.setAdapter(mProductTagAdapter);
        // Tab tap: ignored while a request is running; otherwise marks only the tapped tab
        // selected, takes its list type, scrolls the grid to the top, swaps in that tab's style
        // entries and pulls to refresh.
        mProductTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                           @Override
                                                           public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                               if (!isLoading) {
                                                                   int size = mProductTagAdapter.getData().size();
                                                                   for (int i = 0; i < size; i++) {
                                                                       mProductTagAdapter.getData().get(i).setSelect(false);
                                                                   }
                                                                   mProductTagAdapter.getData().get(position).setSelect(true);
                                                                   mProductTagAdapter.notifyDataSetChanged();
                                                                   ListType = mProductTagAdapter.getData().get(position).getListType();
                                                                   mRecyclerView.scrollToPosition(0);
                                                                   // These checks cover a missing response, a class
                                                                   // list shorter than the tapped position, or a null
                                                                   // class or style list; in those cases the old style
                                                                   // entries stay while the goods list still reloads.
                                                                   if (mMustTakeSpecialAreaBean != null && mMustTakeSpecialAreaBean.getClassList() != null && mMustTakeSpecialAreaBean.getClassList().size() > position) {
                                                                       if (mMustTakeSpecialAreaBean.getClassList().get(position) != null)
                                                                           if (mMustTakeSpecialAreaBean.getClassList().get(position).getNkdList() != null) {
                                                                               mStyleDatas.clear();
                                                                               mStyleAdapter.notifyDataSetChanged();
                                                                               mStyleDatas.addAll(mMustTakeSpecialAreaBean.getClassList().get(position).getNkdList());
                                                                               mStyleAdapter.setNewData(mStyleDatas);
                                                                           }
                                                                   }
                                                                   // autoRefresh ends in onRefresh, which resets
                                                                   // pageNum to 1 and calls getGoodsList with the
                                                                   // ListType set above.
                                                                   refreshLayout.autoRefresh();

                                                                   // Analytics for the tab tap; JSONObject.put can
                                                                   // throw, so any exception is caught and printed and
                                                                   // the tab switch is not affected.
                                                                   try {
                                                                       JSONObject growIOData = new JSONObject();
                                                                       Map<String, Object> growUmData = new HashMap<>();

                                                                       growIOData.put("Supplyofgoods", mProductTagAdapter.getData().get(position).getListTypeName());
                                                                       growUmData.put("Supplyofgoods", mProductTagAdapter.getData().get(position).getListTypeName());

                                                                       GrowingIO.getInstance().track("HotGoodsClick", growIOData);
                                                                       MobclickAgent.onEventObject(mContext, "HotGoodsClick", growUmData);
                                                                   } catch (Exception e) {
                                                                       e.printStackTrace();
                                                                   }

                                                               }
                                                           }
                                                       }

        );


        // The back-to-top button shows only when the app bar is fully collapsed; expanded and
        // in-between states hide it.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    ivTop.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    ivTop.setVisibility(View.GONE);
                }
            }
        });

        gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The scroll listener writes the same button: hidden once the grid cannot scroll further
        // up, shown otherwise, so whichever listener fires last decides its visibility.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!recyclerView.canScrollVertically(-1)) {
                    ivTop.setVisibility(View.GONE);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });
        // Inflated with no parent and set as the grid adapter's header, so the style grid scrolls
        // together with the goods.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_style_museum_head, null, false);
        mRecyclerViewStyle = view.findViewById(R.id.recycler_view_style);
        mGridAdapter = new GoodsGridAdapter(mDatas);
        mGridAdapter.setHeaderView(view);
        mGridAdapter.setType(mType);
        mRecyclerView.setAdapter(mGridAdapter);

        //头部风格
        mRecyclerViewStyle.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
        // Adapter over mStyleDatas, so later changes to that list show after a notify or
        // setNewData call.
        mStyleAdapter = new MustTakeSpecialAreaStyleAdapter(mStyleDatas, true);
        mRecyclerViewStyle.setAdapter(mStyleAdapter);


        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears any earlier no-more-data state, or the
                // load-more an empty first page disabled, before loading.
                pageNum = 1;
                refreshLayout.setEnableFooterFollowWhenNoMoreData(false);
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                getGoodsList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page only when no request is running, so a load-more during a
                // refresh does not skip a page number.
                if (!isLoading) {
                    pageNum++;
                    getGoodsList();
                }
            }
        });

        mGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.lay_all) {//详情
                    // The adapter position indexes mDatas to pick the product whose id opens the
                    // detail screen.
                    startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", mDatas.get(position).getPro_ID()));
                }
            }
        });
        // Prefetch once at least 20 items are loaded: a position within the last 10 of mDatas
        // requests the next page. With 40 items, position 30 or later loads page 3 if nothing is
        // loading.
        mGridAdapter.setOnCallBackListener(new GoodsGridAdapter.OnCallBack() {
            @Override
            public void onCallBack(int position) {
                if (mDatas.size() >= 20) {
                    if (position >= mDatas.size() - 10 && !isLoading) {
                        pageNum++;//加载更多
                        getGoodsList();
                    }
                }
            }
        });


        // Applies the stored upload count at start so the badge is right before any new event
        // arrives; the handler returns early if that value is null.
        onMessageEvent(Constant.UPLOAD_RECORD_COUNT);
    }

    @Override
    public void initData() {
        // Goods are not requested here; the first page is requested from this call's success
        // callback after ListType comes from the first tab.
        getStyleMuseumSpecialArea();

        // Stores this page's name and source type in shared static fields of Constant each time
        // its data is initialized.
        Constant.TRANSITION_VARIABLE_VALUE = "潮流风格馆";
        Constant.TRANSITION_SOURCE_ID = "";
        Constant.TRANSITION_SOURCE_TYPE = 64;
    }


    private void getStyleMuseumSpecialArea() {
        NetWorkRequest.getStyleMuseumSpecialArea(this, new JsonCallback<BaseResult<MustTakeSpecialAreaBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<MustTakeSpecialAreaBean>> response) {
                // When the response carries no data, nothing further happens, and no goods request
                // is made.
                mMustTakeSpecialAreaBean = response.body().getData();
                if (mMustTakeSpecialAreaBean != null) {

                    if (mMustTakeSpecialAreaBean.getClassList() != null && mMustTakeSpecialAreaBean.getClassList().size() > 0) {
                        // Preselecting the first tab keeps its highlight, its list type and its
                        // style entries consistent with the first goods page.
                        mMustTakeSpecialAreaBean.getClassList().get(0).setSelect(true);
                        ListType = mMustTakeSpecialAreaBean.getClassList().get(0).getListType();
                        mProductTagImgDatas.addAll(mMustTakeSpecialAreaBean.getClassList());
                        mProductTagAdapter.notifyDataSetChanged();

                        if (mMustTakeSpecialAreaBean.getClassList().get(0) != null && mMustTakeSpecialAreaBean.getClassList().get(0).getNkdList() != null) {
                            mStyleDatas.addAll(mMustTakeSpecialAreaBean.getClassList().get(0).getNkdList());
                            mStyleAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs even when the class list is empty, in which case ListType keeps its
                    // value of 0.
                    getGoodsList();
                }
            }

        });
    }

    /**
     * 请求数据
     */
    private void getGoodsList() {
        // Set before the request is built so taps and scrolls arriving meanwhile are ignored.
        isLoading = true;
        HttpParams params = new HttpParams();
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("ClassId", ClassId);
        params.put("OrderFiled", OrderFiled);
        params.put("OrderType", OrderType);
        params.put("StyleType", StyleType);
        params.put("styleId", styleId);
        params.put("top", top);
        params.put("IsBaoTaiHe", IsBaoTaiHe);
        params.put("SelectKeyword", mSearchKey);
        params.put("SeasonType", SeasonType);
        params.put("MinPrice", MinPrice);
        params.put("MaxPrice", MaxPrice);
        params.put("IsRefund", IsRefund);
        params.put("IsPowerBrand", IsPowerBrand);
        params.put("IsOriginalImg", IsOriginalImg);
        params.put("IsFactory", IsFactory);
        params.put("AgeGroupType", AgeGroupType);
        params.put("DTC30Day", DTC30Day);
        params.put("ObjectType", mObjectType);
        params.put("ObjectId", mObjectId);
        params.put("IsSendFast", IsSendFast);
        params.put("IsVideo", IsVideo);
        params.put("IsVerticalVideo", IsVerticalVideo);
        params.put("IsMaterialCircle", IsMaterialCircle);
        // Without a shop id extra the list is the current shop's.
        params.put("TheShopId", mTheShopId == 0 ? Constant.THE_SHOP_ID : mTheShopId);
        params.put("PageIndex", pageNum);
        params.put("PageSize", pageSize);
        params.put("ListType", ListType);
        params.put("NkdPageType", 2); //风格馆页面固定为2
        // tag(this) ties the request to this activity, so it can be cancelled through OkGo by that
        // tag.
        OkGo.<BaseResult<List<GoodsBean>>>post(Api.getUrlFilter("/server/Home/HighpickList"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {
                        // Returns before touching views when the bound refresh layout is null,
                        // leaving isLoading as it is.
                        if (refreshLayout == null) return;
                        isLoading = false;
                        refreshLayout.closeHeaderOrFooter();

                        // Page 1 replaces the list; any later page is appended below the existing
                        // items.
                        if (pageNum == 1) {
                            mDatas.clear();
                            mGridAdapter.notifyDataSetChanged();
                        }

                        if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                            mDatas.addAll(response.body().getItems());
                            mGridAdapter.notifyDataSetChanged();

                            // A short page ends paging: with pageSize 20, a page of 13 items shows
                            // the no-more-data footer, while a full page of 20 leaves load-more
                            // active.
                            if (response.body().getItems().size() < pageSize) {
                                if (mDatas.size() != 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            // An empty page with items already shown shows the no-more-data
                            // footer; with nothing shown at all, load-more is switched off until
                            // the next refresh turns it back on.
                            if (mDatas.size() != 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<List<GoodsBean>>> response) {
                        // Only clears the loading flag and closes the header or footer; the list
                        // keeps whatever was already loaded.
                        super.onError(response);
                        if (refreshLayout == null) return;
                        isLoading = false;
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * 登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMsgBean event) {
        if (null == event) {
            return;
        }
        // A nonzero type redraws the grid so its items can reflect the new login state.
        if (event.getType() != 0) {
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 登录绑定
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginBindingMsgBean event) {
        if (null == event) {
            return;
        }
        if (event.getType() != 0) {
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传数量 更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadRecordCountBean event) {
        if (null == event) {
            return;
        }
        // The badge is visible only while at least one upload is still running; failed uploads
        // alone do not show it.
        if (event.getUploadingCount() > 0) {
            ivUploadState.setVisibility(View.VISIBLE);
        } else {
            ivUploadState.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycled only if a bitmap was ever assigned.
        if (bitmap != null) {
            bitmap.recycle();
        }
        // Unregistered here so the bus stops delivering to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_right_img, R.id.iv_top, R.id.iv_upload_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img:
                // Shares straight away when the storage permission is already granted; otherwise a
                // dialog explains the need and its confirm button asks for it.
                if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
                    share();
                } else {
                    HintConfirmDialog dialogView = new HintConfirmDialog(mContext, "开启存储权限", "需要开启存储权限下载分享封面图用于微信分享");
                    dialogView.setButtonText("取消", "开启");
                    dialogView.show();
                    VdsAgent.showDialog(dialogView);
                    dialogView.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            XXPermissions.with(mContext)
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // Sharing runs only when every requested permission
                                            // was granted; a denial shows a toast instead.
                                            if (all) {
                                                share();
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            XToast.toast(mContext, "权限获取失败，无法保存，请检查存储权限是否开启！");
                                        }
                                    });
                            // The dialog closes as soon as the request starts, without waiting for
                            // the permission result.
                            dialogView.dismiss();
                        }

                    });
                }
                break;
            case R.id.iv_top:
                // Expanding the app bar and scrolling to the first item reach the states in which
                // both listeners hide this button.
                mAppBarLayout.setExpanded(true);
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.iv_upload_state:
                // Shown only when an upload count is stored: the dialog lists failed and running
                // uploads, its confirm button opens the upload list and its cancel button opens
                // shop settings with type 1.
                if (Constant.UPLOAD_RECORD_COUNT != null) {
                    HintConfirmCloseDialog hintConfirmCloseDialog = new HintConfirmCloseDialog(mContext, "商品上传中", "上传失败：" + Constant.UPLOAD_RECORD_COUNT.getFailCount()
                            + "   上传中：" + Constant.UPLOAD_RECORD_COUNT.getUploadingCount());
                    hintConfirmCloseDialog.setShowClose(true);
                    hintConfirmCloseDialog.setButtonText("上传设置", "上传列表");
                    hintConfirmCloseDialog.show();
                    VdsAgent.showDialog(hintConfirmCloseDialog);
                    hintConfirmCloseDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            hintConfirmCloseDialog.dismiss();
                            startActivity(new Intent(mContext, UploadRecordsActivity.class));
                        }
                    });
                    hintConfirmCloseDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            hintConfirmCloseDialog.dismiss();
                            startActivity(new Intent(mContext, AuthShopSettingActivity.class).putExtra("type", 1));
                        }
                    });
                }

                break;
        }
    }

    private void share() {

    }
}
