/*
 * Shows one shop's (brand's) detail page: a header with brand facts, a follow button, a strip of
 * claimable coupons, a search box and a ViewPager with a goods page and an info page. initView
 * wires the lists, pager, search listeners and header fade, initData loads the brand detail once,
 * and onResume loads the follow state when logged in, which then loads the coupons, or loads the
 * coupons directly otherwise. The fields IsPowerBrand and isCollection are shared between the
 * brand, follow and coupon callbacks: together they choose the follow icon and whether a coupon
 * popup opens. Search text is debounced through mHandler and broadcast as a ShopGoodsMsgEvent over
 * EventBus, while ShopDetailsMsgBean events coming back switch pages or expand the header.
 */
package com.cyvilio.plushtoys.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.IndexFragmentAdapter;
import com.cyvilio.plushtoys.adapter.ShopDetailsCouponTagAdapter;
import com.cyvilio.plushtoys.adapter.ShopListTagAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.bean.GoodsCollectionStateBean;
import com.cyvilio.plushtoys.bean.MessageNoReadCountBean;
import com.cyvilio.plushtoys.bean.ShopDetailsBean;
import com.cyvilio.plushtoys.bean.ShopDetailsMsgBean;
import com.cyvilio.plushtoys.bean.ShopGoodsMsgEvent;
import com.cyvilio.plushtoys.dialog.GoodsDetailsReceiveCouponDialog;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.cyvilio.plushtoys.dialog.OfficialAccountDialog;
import com.cyvilio.plushtoys.dialog.ShopCouponDialog;
import com.cyvilio.plushtoys.dialog.ShopShareDialog;
import com.cyvilio.plushtoys.fragment.ShopGoodsFragment;
import com.cyvilio.plushtoys.fragment.ShopInfoFragment;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.SPUtils;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.utils.XToast;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺详情页
 */

public class ShopDetailsActivity extends BaseFullScreenActivity {
    @BindView(R.id.recycler_view_shop_tag)
    RecyclerView mRecyclerViewShopTag;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_years)
    TextView tvShopYears;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_shop_new)
    TextView tvShopNew;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_return_rate)
    TextView tvReturnRate;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_delivery_rate)
    TextView tvDeliveryRate;
    @BindView(R.id.tv_delivery_time_limit)
    TextView tvDeliveryTimeLimit;
    @BindView(R.id.lay_coupon)
    LinearLayout layCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.lay_notice)
    LinearLayout layNotice;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.recycler_view_coupon)
    RecyclerView mRecyclerViewCoupon;
    @BindView(R.id.tv_title_goods)
    TextView tvTitleGoods;
    @BindView(R.id.iv_title_goods)
    ImageView ivTitleGoods;
    @BindView(R.id.lay_title_goods)
    LinearLayout layTitleGoods;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @BindView(R.id.iv_title_info)
    ImageView ivTitleInfo;
    @BindView(R.id.lay_title_info)
    LinearLayout layTitleInfo;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;

    private IndexFragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the "id" intent extra (0 when absent) and sent as BrandId, CollectionIds and
     * CollectionId in every request here.
     */
    private int shopId = 0;     //品牌Id
    private int CouponId = 0;
    /**
     * Header scroll progress used as the numerator of layTop's alpha; written only by the
     * AppBarLayout offset listener.
     */
    private int mScrollY = 0;
    /**
     * Set from the server in getCollectionState and flipped locally in toggleCollection; read by
     * collectionStateHandle, the coupon popup rule and the follow button.
     */
    private int isCollection = 0;  //是否已关注:1,已关注 0 未关注
    /**
     * Stays -1 until the brand detail arrives, which keeps collectionStateHandle from drawing an
     * icon; afterwards 0 means a regular shop and any other value a gold one.
     */
    private int IsPowerBrand = -1;
    /**
     * Null until getShopDetail succeeds; toggleCollection checks it before adjusting the follower
     * count.
     */
    private ShopDetailsBean mData;
    /**
     * Latest text of the search field, updated on every keystroke and sent by search().
     */
    private String mSearchKey = "";
    private ShopDetailsCouponTagAdapter mCouponAdapter;
    /**
     * Backing list handed once to mCouponAdapter, so getCouponList clears and refills this same
     * instance instead of replacing it, or the adapter would keep showing stale items.
     */
    private ArrayList<CouponBean> mCouponDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // The coupon strip scrolls horizontally and is bound to the shared mCouponDatas list
        // before any data exists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewCoupon.setLayoutManager(linearLayoutManager);
        mCouponAdapter = new ShopDetailsCouponTagAdapter(mCouponDatas);
        mRecyclerViewCoupon.setAdapter(mCouponAdapter);
        etSearch.addTextChangedListener(etChangedListener);
        etSearch.setOnEditorActionListener(etListener);
        shopId = getIntent().getIntExtra("id", 0);
        CouponId = getIntent().getIntExtra("CouponId", 0);
        // The order here fixes the page indexes: 0 is goods and 1 is info, matching
        // changeBottomMenu, the tab clicks and onMessageEvent.
        fragments.add(new ShopGoodsFragment());
        fragments.add(new ShopInfoFragment());
        adapter = new IndexFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // Called directly because the page listener is added only afterwards and would not report
        // the initial page.
        changeBottomMenu(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeBottomMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Fades layTop as the app bar collapses, over a span of 100dp converted to pixels.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastScrollY = 0;
            private int collapseDistance = SmartUtil.dp2px(100);
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example at 3x density: collapseDistance is 300px and an offset of -120 gives 300
                // - 120 = 180, so the alpha is 180 / 300 = 0.6; fully expanded (offset 0) gives
                // alpha 1.
                int curScrollY = collapseDistance - Math.abs(verticalOffset);
                // The value is applied only when the previous computed value was below
                // collapseDistance; lastScrollY is still recorded on every call.
                if (lastScrollY < collapseDistance) {
                    curScrollY = Math.min(collapseDistance, curScrollY);
                    mScrollY = curScrollY <= collapseDistance ? curScrollY : collapseDistance;
                    layTop.setAlpha(mScrollY * 1.0f / collapseDistance);
                }
                lastScrollY = curScrollY;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getShopDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged in, coupons are loaded only after the follow state arrives
        // (getCollectionState chains to getCouponList), so the coupon popup rule sees the current
        // isCollection.
        if (CommonUtil.isLogin(mContext, false)) {
            getCollectionState();
        } else {
            getCouponList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending debounce messages so handleMessage does not touch etSearch or post search
        // events after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 品牌详情(店铺详情)
     */
    private void getShopDetail() {
        HttpParams params = new HttpParams();
        params.put("BrandId", shopId);
        params.put("IsWantAutoUpCount", 1);
        OkGo.<BaseResult<ShopDetailsBean>>post(Api.getUrlFilter("/server/Common/BrandGet"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<ShopDetailsBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<ShopDetailsBean>> response) {
                        // A null data body leaves the whole header untouched, so years, search and
                        // the follow icon stay in their initial state.
                        if (response.body().getData() != null) {
                            mData = response.body().getData();
                            if (mData.getProductBrandInfo() != null) {
                                // Setting IsPowerBrand here is what enables collectionStateHandle;
                                // if the brand info is null it stays -1 and no follow icon is
                                // drawn.
                                IsPowerBrand = mData.getProductBrandInfo().getIsPowerBrand();
                                if (IsPowerBrand == 0) {//是否官方金牌品牌 0:否，1：是
                                    ivGold.setVisibility(View.GONE);
                                    ivTop.setImageResource(R.mipmap.bg_shop_top);
                                } else {
                                    ivGold.setVisibility(View.VISIBLE);
                                    ivTop.setImageResource(R.mipmap.bg_shop_top_gold);
                                    Glide.with(mContext).load(mData.getProductBrandInfo().getPowerBrandImg()).into(ivGold);
                                }
                                tvShopName.setText(CommonUtil.stringEmpty(mData.getProductBrandInfo().getName()));
                                // The shop age is the number of years between the check-in
                                // timestamp, parsed as yyyy-MM-dd HH:mm:ss, and the current time.
                                int timeDeviationYear = XDateUtils.getTimeDeviationYear(XDateUtils.timeStamp(mData.getProductBrandInfo().getCheckInDate(), "yyyy-MM-dd HH:mm:ss"), XDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                                tvShopYears.setText(timeDeviationYear + "年店");
                                tvFollow.setText(mData.getProductBrandInfo().getCollectionCount() + "粉丝");
                                // A TopSort of 0 hides the ranking; any other value is shown as
                                // the shop's place.
                                if (mData.getProductBrandInfo().getTopSort() != 0) {
                                    tvRanking.setText("第" + mData.getProductBrandInfo().getTopSort() + "名");
                                    tvRanking.setVisibility(View.VISIBLE);
                                } else {
                                    tvRanking.setVisibility(View.GONE);
                                }
                                // The server's dash placeholder is shown as is; any other value
                                // gets a percent sign, so "98.5" becomes "98.5%". The same rule
                                // applies to the delivery rate below.
                                tvReturnRate.setText(TextUtils.equals(mData.getProductBrandInfo().getReturnRate1Year(), "—") ? "—" : mData.getProductBrandInfo().getReturnRate1Year() + "%");
                                tvSalesVolume.setText(CommonUtil.changeSalesVolumeNum(mData.getProductBrandInfo().getSale1YearBegin(), mData.getProductBrandInfo().getSale1YearEnd()));
                                tvDeliveryRate.setText(TextUtils.equals(mData.getProductBrandInfo().getDeliveryRate(), "—") ? "—" : mData.getProductBrandInfo().getDeliveryRate() + "%");
                                if (mData.getBrandDtcInfo() != null) {
                                    // Without DTC info the time limit falls back to a dash;
                                    // otherwise the 30-day hours value is shown with an "h"
                                    // suffix.
                                    tvDeliveryTimeLimit.setText(mData.getBrandDtcInfo().getDTC30Day_Hours() + "h");
                                } else {
                                    tvDeliveryTimeLimit.setText("—");
                                }
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                mRecyclerViewShopTag.setLayoutManager(linearLayoutManager);
                                mRecyclerViewShopTag.setAdapter(new ShopListTagAdapter(CommonUtil.ShopListTagChange(mData.getProductBrandInfo()), 3));
                            }
                            // The closed-shop notice is shown only when IsStopBusiness is 1; the
                            // reason is appended only when it is non-empty.
                            if (mData.getProductBrandInfo() != null && mData.getProductBrandInfo().getIsStopBusiness() == 1) {
                                layNotice.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(mData.getProductBrandInfo().getStopBusinessCause())) {
                                    tvNoticeContent.setText("预计" + mData.getProductBrandInfo().getBeginBusinessDate() + "营业，原因：" + mData.getProductBrandInfo().getStopBusinessCause());
                                } else {
                                    tvNoticeContent.setText("预计" + mData.getProductBrandInfo().getBeginBusinessDate() + "营业");
                                }
                            } else {
                                layNotice.setVisibility(View.GONE);
                            }
                            // The follow state may have arrived before this response while
                            // IsPowerBrand was still -1, so the icon is redrawn now that the brand
                            // type is known.
                            collectionStateHandle();
                            tvShopYears.setVisibility(View.VISIBLE);
                            laySearch.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 店铺可领优惠券列表
     */
    private void getCouponList() {
        NetWorkRequest.getCouponPickList(this, 0, shopId, new JsonCallback<BaseResult<List<CouponBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<CouponBean>>> response) {
                // Clears and refills the shared list in place, then notifies the adapter; a null
                // item list simply empties the strip.
                mCouponDatas.clear();
                if (response.body().getItems() != null) {
                    mCouponDatas.addAll(response.body().getItems());
                }
                mCouponAdapter.notifyDataSetChanged();
                if (mCouponDatas.size() > 0) {
                    // The entry label starts with the coupon count, for example "2" for two
                    // claimable coupons, and the entry is hidden when there are none.
                    tvCoupon.setText(mCouponDatas.size() + "个优惠>");
                    layCoupon.setVisibility(View.VISIBLE);
                } else {
                    layCoupon.setVisibility(View.GONE);
                }
                // The popup is offered only to a logged-in user who does not follow the shop, when
                // there are coupons and the shop id, as a string, is not found in the stored
                // show-coupon shop ids.
                if (CommonUtil.isLogin(mContext, false) && mCouponDatas.size() > 0 && isCollection == 0 && !SPUtils.getShowCouponShopIds(mContext).contains(shopId + "")) {
                    for (CouponBean mCouponDatum : mCouponDatas) {
                        // A separate dialog is created and shown for every coupon matching both
                        // values, so several matches open several dialogs.
                        if (mCouponDatum.getUserLimit() == 3 && mCouponDatum.getGetStatus() == 0) {
                            ShopCouponDialog shopCouponDialog = new ShopCouponDialog(mContext, mCouponDatum, shopId);
                            shopCouponDialog.show();
                            shopCouponDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Accepting the dialog follows the shop; toggleCollection then
                                    // reloads the coupons with isCollection at 1, so the popup is
                                    // not offered again.
                                    toggleCollection();
                                    shopCouponDialog.dismiss();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * 是否收藏状态
     */
    private void getCollectionState() {
        // Asks about one id with CollectionType 1, the same type toggleCollection uses for shops.
        HttpParams params = new HttpParams();
        params.put("CollectionType", 1);
        params.put("CollectionIds", shopId);
        OkGo.<BaseResult<List<GoodsCollectionStateBean>>>post(Api.getUrlFilter("/server/Collection/CollectionInfoListGet"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<GoodsCollectionStateBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsCollectionStateBean>>> response) {
                        if (response.body().getData() != null) {
                            // Only the first entry is read; an empty list leaves isCollection at
                            // its previous value, while a null list resets it to 0.
                            if (response.body().getData().size() > 0) {
                                isCollection = response.body().getData().get(0).getIsCollected();
                            }
                        } else {
                            isCollection = 0;
                        }
                        // The icon is redrawn before the coupons reload, so the popup rule in
                        // getCouponList uses the fresh state.
                        collectionStateHandle();
                        getCouponList();
                    }
                });
    }

    /**
     * 关注/取消关注
     */
    private void toggleCollection() {
        HttpParams params = new HttpParams();
        params.put("CollectionType", 1);
        params.put("CollectionId", shopId);
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        // The request toggles the follow state, so a true result flips the local
                        // flag. The follower count is adjusted by ±1 locally rather than fetched
                        // again; before the brand info has arrived there is no count to adjust.
                        if (response.body().getData()) {
                            boolean hasInfo = mData != null && mData.getProductBrandInfo() != null;
                            if (isCollection == 1) {
                                isCollection = 0;
                                if (hasInfo) mData.getProductBrandInfo().setCollectionCount(mData.getProductBrandInfo().getCollectionCount() - 1);
                            } else {
                                isCollection = 1;
                                if (hasInfo) mData.getProductBrandInfo().setCollectionCount(mData.getProductBrandInfo().getCollectionCount() + 1);
                            }
                            if (hasInfo) tvFollow.setText(mData.getProductBrandInfo().getCollectionCount() + "粉丝");
                            // The coupons are reloaded after the flip so the popup rule and the
                            // coupon list reflect the new follow state.
                            collectionStateHandle();
                            getCouponList();
                        }
                    }
                });
    }

    /**
     * 我要上新，提醒店长
     */
    private void remindShopNew() {
        // Shows the server's message text as a toast; the returned integer is not used.
        NetWorkRequest.postRemindShopNew(this, shopId, new JsonCallback<BaseResult<Integer>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<Integer>> response) {
                XToast.toast(mContext, CommonUtil.stringEmpty(response.body().getMsg()));
            }
        });
    }

    /**
     * 获取未读消息数量，未订阅公众号时弹窗提示
     */
    public void getMessageNoReadCount() {
        NetWorkRequest.getMessageNoReadCount(this, 1, new JsonCallback<BaseResult<MessageNoReadCountBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<MessageNoReadCountBean>> response) {
                if (response.body().getData() != null) {
                    // An IsSubscribe of 0 opens the official account dialog. This runs alongside
                    // the follow request, with no ordering between the two responses.
                    if (response.body().getData().getIsSubscribe() == 0) {
                        new OfficialAccountDialog(mContext).show();
                    }
                }
            }
        });
    }

    /**
     * Picks one of three icons: followed, unfollowed regular shop, or unfollowed gold shop. It
     * does nothing while IsPowerBrand is -1, which is why both getShopDetail and the follow
     * callbacks call it.
     */
    private void collectionStateHandle() {
        if (IsPowerBrand != -1) {
            if (isCollection == 1) {
                ivFollow.setImageResource(R.mipmap.icon_shop_details_follows_a);
            } else {//未收藏
                if (IsPowerBrand == 0) {
                    ivFollow.setImageResource(R.mipmap.icon_shop_details_follows);
                } else {
                    ivFollow.setImageResource(R.mipmap.icon_shop_details_follows_b);
                }
            }
        }
    }

    //切换顶部标签选中状态
    public void changeBottomMenu(int i) {
        // Both tabs are reset to the dim colour with hidden indicators first, so only the selected
        // one is highlighted; an index other than 0 or 1 leaves both dim.
        tvTitleGoods.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color));
        tvTitleInfo.setTextColor(ContextCompat.getColor(mContext, R.color.all_text9_color));
        ivTitleGoods.setVisibility(View.INVISIBLE);
        ivTitleInfo.setVisibility(View.INVISIBLE);
        switch (i) {
            case 0:
                tvTitleGoods.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                ivTitleGoods.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTitleInfo.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
                ivTitleInfo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 监听搜索栏編輯变化
     */
    TextWatcher etChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Debounce: each keystroke posts a message carrying the text at that moment, delayed
            // 500ms. Earlier messages are not removed; they are ignored when they arrive because
            // their text no longer matches. Typing "a" then "ab" quickly fires a search only for
            // "ab".
            mSearchKey = s.toString();
            Message message = Message.obtain();
            message.what = 1000;
            message.obj = mSearchKey;
            mHandler.sendMessageDelayed(message, 500);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * 监听搜索栏軟鍵盤点击
     */
    TextView.OnEditorActionListener etListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard's search action searches at once without waiting for the debounce, and
            // returns true to consume the event; other actions fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonUtil.changeKeybroad(mContext, ShopDetailsActivity.this);
                search();
                return true;
            }
            return false;
        }
    };

    /**
     * 搜索
     */
    public void search() {
        // Type 1 carries the key to EventBus subscribers of ShopGoodsMsgEvent; an empty key is
        // posted as well.
        EventBus.getDefault().post(new ShopGoodsMsgEvent(1, mSearchKey));
    }

    /**
     * Created with the no-argument constructor during field initialisation, so it is bound to the
     * Looper of the thread that builds the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1000:
                    // Searches only if the field still holds the text captured when the message
                    // was posted, which is what turns the delayed messages into a debounce.
                    if (message.obj.toString().equals(etSearch.getText().toString())) {
                        search();
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_shopping_cart, R.id.tv_urge_new, R.id.lay_coupon, R.id.lay_title_goods, R.id.lay_title_info, R.id.iv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The double-click guard stops repeated taps from capturing the screen and opening
                // several share dialogs.
                if (ClickUtils.isFastDoubleClickLong()) return;
                new ShopShareDialog(mContext, ScreenShotUtils.takeScreenShot(this), shopId).show();
                break;
            case R.id.iv_shopping_cart:
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            case R.id.tv_urge_new:
                remindShopNew();
                break;
            case R.id.lay_coupon:
                // The coupon dialog needs at least one coupon and a login; CommonUtil.isLogin is
                // called here without the false argument used in onResume.
                if (mCouponDatas.size() > 0) {
                    if (CommonUtil.isLogin(mContext)) {
                        GoodsDetailsReceiveCouponDialog goodsDetailsReceiveCouponDialog = new GoodsDetailsReceiveCouponDialog(mContext, mCouponDatas);
                        goodsDetailsReceiveCouponDialog.show();
                        goodsDetailsReceiveCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Claiming coupons in the dialog can change their state, so
                                // dismissing it refreshes the follow state, which in turn reloads
                                // the coupon list.
                                getCollectionState();
                            }
                        });
                    }
                }
                break;
            case R.id.lay_title_goods:
                viewPager.setCurrentItem(0);
                break;
            case R.id.lay_title_info:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_follow:
                if (CommonUtil.isLogin(mContext)) {
                    // Unfollowing asks for confirmation first, and the listener given to
                    // setCancelListener performs the toggle; following happens at once, together
                    // with the subscription check.
                    if (isCollection == 1) {
                        HintConfirmDialog dialog = new HintConfirmDialog(mContext, "取消订阅", "取消订阅后将\u2f46法收到档\u2f1d上新以及店铺活动提醒");
                        dialog.setButtonText("取消订阅", "我再想想");
                        dialog.show();
                        dialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                toggleCollection();
                            }
                        });
                    } else {
                        getMessageNoReadCount();
                        toggleCollection();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopDetailsMsgBean data) {
        // A null event is ignored, as is any type other than the three handled; type 2 expands the
        // header.
        if (data != null) {
            switch (data.getType()) {
                case 0:
                    viewPager.setCurrentItem(0);
                    break;
                case 1:
                    viewPager.setCurrentItem(2);
                    break;
                case 2:
                    appBarLayout.setExpanded(true);
                    break;
            }
        }
    }
}
