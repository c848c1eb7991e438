/*
 * Shows one product of a group-buy activity. onResume requests the detail by the activity product
 * id from the launching intent, and setDetailView rebuilds the media pager, rich description,
 * prices, spec lists and the state-dependent bottom bar from the response. Two timers started in
 * initData run until onDestroy: a one-second countdown that decrements mToEndSecond and can reload
 * the detail once when it hits zero, and a two-second ticker that fades joined members in and out.
 * A scroll listener and a row of three section tabs stay in step through isHandleEvents and
 * on-screen view positions. Bottom-bar taps open the spec dialog in original-price or free mode,
 * or snapshot the share layout and share it with the group item id.
 */
package com.cyvilio.plushtoys.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.GoodsDetailsCouponTagAdapter;
import com.cyvilio.plushtoys.adapter.GoodsDetailsTagAdapter;
import com.cyvilio.plushtoys.adapter.GoodsDetailsTitleAdapter;
import com.cyvilio.plushtoys.adapter.GoodsGridAdapter;
import com.cyvilio.plushtoys.adapter.IndexFragmentAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.ChooseSpecsColorBean;
import com.cyvilio.plushtoys.bean.ChooseSpecsSizeBean;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.bean.GoodsAlbumBean;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.bean.GoodsDetailBean;
import com.cyvilio.plushtoys.bean.GoodsVideoMsgBean;
import com.cyvilio.plushtoys.bean.GroupBuyMemberBean;
import com.cyvilio.plushtoys.bean.HomeTitleBean;
import com.cyvilio.plushtoys.bean.ShopDetailsBean;
import com.cyvilio.plushtoys.dialog.ChooseCouponDialog;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsDialog;
import com.cyvilio.plushtoys.dialog.MedalExplainDialog;
import com.cyvilio.plushtoys.fragment.GoodsImageFragment;
import com.cyvilio.plushtoys.fragment.GoodsVideoFragment;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.NotchScreenUtil;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.TimeCountTask;
import com.cyvilio.plushtoys.utils.WXShareUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.utils.XToast;
import com.cyvilio.plushtoys.views.CustomGridLayoutManager;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zzhoujay.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼团商品详情
 */

public class GroupBuyGoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_cut_video)
    ImageView ivCutVideo;
    @BindView(R.id.iv_cut_image)
    ImageView ivCutImage;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;
    @BindView(R.id.recycler_view_price)
    RecyclerView mRecyclerViewPrice;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.iv_activity_tag)
    ImageView ivActivityTag;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_closeouts)
    ImageView ivCloseouts;
    @BindView(R.id.iv_cloud_storage)
    ImageView ivCloudStorage;
    @BindView(R.id.iv_send_fast)
    ImageView ivSendFast;
    @BindView(R.id.iv_free)
    ImageView ivFree;
    @BindView(R.id.iv_special_offer)
    ImageView ivSpecialOffer;
    @BindView(R.id.lay_price)
    LinearLayout layPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.lay_sale)
    LinearLayout laySale;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_sale_content)
    TextView tvSaleContent;
    @BindView(R.id.lay_original_price_top)
    LinearLayout layOriginalPriceTop;
    @BindView(R.id.tv_original_price_down)
    TextView tvOriginalPriceDown;
    @BindView(R.id.tv_original_price_downs)
    TextView tvOriginalPriceDowns;
    @BindView(R.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R.id.lay_specs)
    LinearLayout laySpecs;
    @BindView(R.id.tv_specs)
    TextView tvSpecs;
    @BindView(R.id.tv_specss)
    TextView tvSpecss;
    @BindView(R.id.tv_specs_show)
    TextView tvSpecsShow;
    @BindView(R.id.lay_watermark)
    LinearLayout layWatermark;
    @BindView(R.id.tv_watermark)
    TextView tvWatermark;
    @BindView(R.id.tv_watermark_content)
    TextView tvWatermarkContent;
    @BindView(R.id.tv_shop_tag)
    TextView tvShopTag;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view_tag)
    RecyclerView mRecyclerViewTag;
    @BindView(R.id.lay_content)
    LinearLayout layContent;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.iv_address_tag)
    ImageView ivAddressTag;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lay_shop_details)
    LinearLayout layShopDetails;
    @BindView(R.id.tv_shop_years)
    TextView tvShopYears;
    @BindView(R.id.line_shop)
    View lineShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.lay_sales_records)
    LinearLayout laySalesRecords;
    /**
     * Rendered to a bitmap by save() and used as the shared image.
     */
    @BindView(R.id.lay_share)
    LinearLayout layShare;
    @BindView(R.id.recycler_view_sales_records)
    RecyclerView mRecyclerViewSalesRecords;
    @BindView(R.id.lay_upload_records)
    LinearLayout layUploadRecords;
    @BindView(R.id.tv_upload_conut)
    TextView tvUploadCount;
    @BindView(R.id.recycler_view_upload_records)
    RecyclerView mRecyclerViewUploadRecords;
    @BindView(R.id.lay_recommend)
    LinearLayout layRecommend;
    @BindView(R.id.lay_goods_top)
    LinearLayout layGoodsTop;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;

    @BindView(R.id.lay_clearance)
    FrameLayout layClearance;
    @BindView(R.id.lay_bottom_uncommitted)
    FrameLayout layBottomUncommitted;
    @BindView(R.id.lay_bottom_grouping)
    FrameLayout layBottomGrouping;

    @BindView(R.id.recycler_view_coupon_pick)
    RecyclerView mRecyclerViewCoupon;
    @BindView(R.id.get_coupon_tag_tv)
    TextView get_coupon_tag_tv;
    @BindView(R.id.coupon_num_tv)
    TextView coupon_num_tv;
    @BindView(R.id.lay_coupon)
    LinearLayout lay_coupon;
    @BindView(R.id.lay_tag)
    LinearLayout layTag;
    @BindView(R.id.lay_breathing)
    LinearLayout layBreathing;
    @BindView(R.id.iv_avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_breathing_title)
    TextView tvBreathingTitle;
    @BindView(R.id.tv_goods_sub_name)
    TextView tvGoodsSubName;

    @BindView(R.id.lay_original_price)
    LinearLayout layOriginalPrice;
    @BindView(R.id.tv_clearance_price)
    TextView tvClearancePrice;
    @BindView(R.id.tv_clearance_original_price)
    TextView tvClearanceOriginalPrice;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_time_m)
    TextView tvTimeM;
    @BindView(R.id.tv_time_s)
    TextView tvTimeS;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;
    @BindView(R.id.lay_times)
    LinearLayout layTimes;

    @BindView(R.id.tv_lower)
    TextView tvLower;
    @BindView(R.id.lay_lower)
    LinearLayout layLower;
    @BindView(R.id.tv_lower_content)
    TextView tvLowerContent;
    @BindView(R.id.lay_free)
    LinearLayout layFree;
    @BindView(R.id.tv_frees)
    TextView tvFrees;
    @BindView(R.id.tv_grouping_frees)
    TextView tvGroupingFrees;
    @BindView(R.id.tv_img_index)
    TextView tvImgIndex;
    @BindView(R.id.lay_phone)
    LinearLayout layPhone;
    @BindView(R.id.tv_free_single)
    TextView tvFreeSingle;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;


    /**
     * Pager adapter, rebuilt by every setDetailView call that has an album list, over the
     * fragments list.
     */
    private IndexFragmentAdapter adapter;

    private GoodsGridAdapter mAdapter;
    /**
     * Recommended products appended by getGoodsRecommend; a tap on a grid item opens that product
     * by its id.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();

    private GoodsDetailsTitleAdapter mTitleAdapter;
    /**
     * The three section tabs; index 0 is the gallery, 1 the description and 2 the recommendations,
     * and both the tab click handler and the scroll listener rely on that order.
     */
    private List<HomeTitleBean> mTitleDatas = new ArrayList<>();
    private GoodsDetailsTagAdapter mTagAdapter;
    private List<HomeTitleBean> mTagDatas = new ArrayList<>();
    private GoodsDetailsCouponTagAdapter couponTagAdapter;

    /**
     * Last share snapshot taken by save(), recycled in onDestroy.
     */
    private Bitmap bitmap;

    /**
     * Pager pages: the video page first when the detail has a video, then one image page per
     * gallery image.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Activity product id from the intent extra "id", 0 when absent; sent as ActivityProdId and
     * handed to the spec dialog.
     */
    public int mId = 0;
    private GoodsDetailBean mData;
    private ShopDetailsBean mShopData;

    /**
     * Vertical scroll offset clamped to 200 dp in pixels by the scroll listener.
     */
    private int mScrollY = 0;
    /**
     * Screen-Y line in pixels used by isOverstep to decide which section is current; 150 by
     * default, raised to 250 by onCreate on notch screens.
     */
    private int mHeightDeviation = 150;
    /**
     * Cleared for 500 ms after a tab tap so the scroll listener does not reselect tabs while the
     * programmatic scroll passes other sections.
     */
    private boolean isHandleEvents = true;
    private boolean hasNotchInScreen = true;
    /**
     * One entry per color, each with its own copy of the size list, built by setDetailView.
     */
    private List<ChooseSpecsColorBean> mColorDatas = new ArrayList<>();
    /**
     * Coupons shown in the coupon row; the row opens ChooseCouponDialog only when this list is
     * non-empty.
     */
    private ArrayList<CouponBean> mCouponDatas = new ArrayList<>();

    /**
     * Monthly sales range text as "begin - end", and the browse count returned by getAddBrowse;
     * both are shown by setCountText.
     */
    private String mSalesVolume = "";
    private int mHistoryCount = 0, mUploadCount = 0, mDownloadCount = 0, isCollection = 0;

    /**
     * 以下为拼团参数
     */
    private TimeCountTask taskTimeCount;
    /**
     * Receives the countdown ticks; assigned in setTimeCount, so the task's null check skips ticks
     * that arrive before it exists.
     */
    private Handler mHandlerTimeCount;
    /**
     * Group item id from the activity detail, embedded in the shared mini-program path.
     */
    public int mGroupItemId = 0;
    /**
     * Activity state from the detail, -1 until one loads; it picks the bottom-bar variant, routes
     * bottom-bar taps, and chooses "start" or "end" wording for the countdown text.
     */
    public int mState = -1;
    /**
     * Copied from the activity detail; zero versus non-zero selects between two layouts in states
     * 1 and 2 and between dialog modes in the click handler.
     */
    public int mLeftStartTimes = -1;
    /**
     * Color and size last chosen in GroupBuyGoodsDialog, handed back to the next dialog that
     * opens.
     */
    private String sizeStr = "", colorStr = "";

    private TimeCountTask taskBreathingTimeCount;
    private Handler mBreathingTimeCount;
    /**
     * Joined members cycled by the two-second ticker.
     */
    private List<GroupBuyMemberBean> mBreathingDatas = new ArrayList<>();
    /**
     * Flipped on each tick; true means this tick fades in the next member. It starts true, so the
     * first tick fades out.
     */
    private boolean isBreathing = true;
    /**
     * Index of the member shown; starts at -1 so the first fade-in advances to index 0.
     */
    private int mBreathingTag = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_goods_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Notch detection runs 500 ms after creation; until then isOverstep uses the default 150
        // px line.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hasNotchInScreen = NotchScreenUtil.hasNotchInScreen(GroupBuyGoodsDetailsActivity.this);
                if (hasNotchInScreen) mHeightDeviation = 250;
            }
        }, 500);
    }

    @Override
    public void initData() {
        // Starts the countdown ticker before any detail has arrived; it does nothing while
        // mToEndSecond is 0, and setDetailView supplies the value later.
        super.initData();
        /** 倒计时 */
        setTimeCount();

        // The member list is fetched once per activity, unlike the detail, which reloads on every
        // resume.
        getJoinGroupBuyMembersList();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on each resume keeps the state, countdown and bottom bar in line with the
        // server after returning to this screen.
        getGoodsDetail();

    }

    @Override
    public void onBackPressed() {

        // Lets the video player take the back press first, for example to leave full screen; only
        // otherwise does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when leaving; the next onResume reload rebuilds the pages
        // anyway.
        Jzvd.releaseAllVideos();
    }


    @Override
    protected void initView() {

        // The spec row stays disabled until setDetailView decides from the gift, audit and down
        // flags.
        laySpecs.setEnabled(false);


        mId = getIntent().getIntExtra("id", 0);

        // 标题
        tvTitle.setText(getString(R.string.activity_goods_details));

        // 推荐
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
        mAdapter = new GoodsGridAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);

        // With nested scrolling off, the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);


        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);


        // Sets the pager's height to the screen width, so the gallery is square.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = CommonUtil.getScreenWidth(mContext);
        viewPager.setLayoutParams(layoutParams);

        mTitleDatas.add(new HomeTitleBean("商品"));
        mTitleDatas.add(new HomeTitleBean("详情"));
        mTitleDatas.add(new HomeTitleBean("推荐"));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleAdapter = new GoodsDetailsTitleAdapter(mTitleDatas);
        mRecyclerViewTitle.setLayoutManager(mLayoutManager);
        mRecyclerViewTitle.setAdapter(mTitleAdapter);


        LinearLayoutManager mTagLayoutManager = new LinearLayoutManager(mContext);
        mTagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTag.setLayoutManager(mTagLayoutManager);
        mTagAdapter = new GoodsDetailsTagAdapter(mTagDatas);
        mRecyclerViewTag.setAdapter(mTagAdapter);

        LinearLayoutManager mCouponLayoutManager = new LinearLayoutManager(mContext);
        mCouponLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewCoupon.setLayoutManager(mCouponLayoutManager);
        couponTagAdapter = new GoodsDetailsCouponTagAdapter(mCouponDatas);
        mRecyclerViewCoupon.setAdapter(couponTagAdapter);

        // Freezing the coupon row stops it from scrolling or laying out again on its own.
        mRecyclerViewCoupon.setLayoutFrozen(true);



        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // With a video, page 0 is the video and the counter leaves it out: with a video
                // and 3 images (4 pages), page 2 shows "2/3". Without a video, page 0 of 3 shows
                // "1/3".
                if (mData != null) {
                    if (mData.getProductVideo() != null) {

                        tvImgIndex.setText(position + "/" + (fragments.size() - 1));

                        if (position == 0) {
                            tvImgIndex.setVisibility(View.INVISIBLE);
                            ivCutVideo.setImageResource(R.mipmap.icon_goods_details_video_a);
                            ivCutImage.setImageResource(R.mipmap.icon_goods_details_image);
                        } else {

                            if (position == 1) {
                                // Posts GoodsVideoMsgBean(0) on the event bus whenever page 1, the
                                // first image after the video, is selected.
                                EventBus.getDefault().post(new GoodsVideoMsgBean(0));
                            }
                            tvImgIndex.setVisibility(View.VISIBLE);
                            ivCutVideo.setImageResource(R.mipmap.icon_goods_details_video);
                            ivCutImage.setImageResource(R.mipmap.icon_goods_details_image_a);
                        }

                    } else {

                            tvImgIndex.setVisibility(View.VISIBLE);
                            tvImgIndex.setText((position + 1) + "/" + fragments.size());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.lay_all) {
                    // Recommended items open the regular GoodsDetailsActivity with their product
                    // id, not this group-buy screen.
                    startActivity(new Intent(mContext, GoodsDetailsActivity.class)
                            .putExtra("id", mDatas.get(position).getPro_ID()));
                }
            }
        });

        mTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.lay_all) {

                    // Turned off before scrolling so the tapped tab stays selected while the
                    // scroll listener sees intermediate positions; the delayed runnable below
                    // turns it back on.
                    isHandleEvents = false;
                    int size = mTitleAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        mTitleAdapter.getData().get(i).setSelect(false);
                    }
                    mTitleAdapter.getData().get(position).setSelect(true);
                    mTitleAdapter.notifyDataSetChanged();

                    // 根据当前子item位置,获取子控件的位置信息
                    int[] location = new int[2];

                    // Tab 0 targets the pager, tab 1 the description block and tab 2 the
                    // recommendations; the target's screen Y goes to scrollByDistance, which makes
                    // it relative to the scroll view.
                    if (position == 0)
                        viewPager.getLocationOnScreen(location);
                    else if (position == 1)
                        layContent.getLocationOnScreen(location);
                    else
                        layRecommend.getLocationOnScreen(location);

                    // 当前控件在屏幕中的纵坐标
                    int distance = location[1];
                    // 滚动
                    scrollByDistance(distance - CommonUtil.dip2px(mContext, 0));


                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isHandleEvents = true;
                        }
                    }, 500);

                }
            }
        });


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // 200 dp in pixels; it caps mScrollY and gates the title swap.
            private int h = SmartUtil.dp2px(200);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title swap runs only while the previous offset is below h. At 3x density h
                // is 600 px and the threshold min(400, 600) is 400: below 400 the plain title
                // shows, from 400 the tab row. At 1.5x, h is 300 px and the threshold is 300.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;

                    if (mScrollY >= Math.min(400, h)) {

                        tvTitle.setVisibility(View.INVISIBLE);
                        mRecyclerViewTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.VISIBLE);
                        mRecyclerViewTitle.setVisibility(View.GONE);
                    }
                }

                int position = 0;

                // Stored after the gate above, so the next event is judged by this event's offset.
                lastScrollY = scrollY;
                if (isHandleEvents) {
                    // While layContent's top is still below mHeightDeviation, the gallery is
                    // current (tab 0, back-to-top hidden). Otherwise, while layRecommend's top is
                    // still below it, the description is current (tab 1). Past both, tab 2 is
                    // current.
                    if (isOverstep(layContent)) {
                        reset();
                        mTitleAdapter.getData().get(0).setSelect(true);
                        ivTop.setVisibility(View.GONE);
                        position = 0;
                    } else if (isOverstep(layRecommend)) {
                        reset();
                        mTitleAdapter.getData().get(1).setSelect(true);
                        ivTop.setVisibility(View.VISIBLE);
                        position = 1;
                    } else {
                        reset();
                        mTitleAdapter.getData().get(2).setSelect(true);
                        ivTop.setVisibility(View.VISIBLE);
                        position = 2;
                    }

                    mTitleAdapter.notifyDataSetChanged();
                    // Keeps the selected tab in view within the horizontal tab row.
                    mRecyclerViewTitle.scrollToPosition(position);

                }
            }
        });
    }


    private void getAddBrowse(int id) {

        // Logs a view of the product and shows the returned number as the browse count.
        // setDetailView calls it, so it runs once per detail load, including each resume.
        PostRequest postRequest = OkGo.post(Api.getUrlFilter("/server/Common/ScanlogAdd"))
                .tag(this)
                .params("ProductId", id);

        postRequest.execute(new JsonCallback<BaseResult<Integer>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<Integer>> response) {

                if (response.body().getData() != null) {
                    mHistoryCount = response.body().getData();
                    setCountText();
                }
            }
        });

    }

    private void getJoinGroupBuyMembersList() {

        NetWorkRequest.getJoinGroupBuyMembersList(this, new JsonCallback<BaseResult<List<GroupBuyMemberBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyMemberBean>>> response) {
                // The ticker starts only when at least one member comes back; with none, it never
                // runs and layBreathing is left as the layout has it.
                if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                    mBreathingDatas.addAll(response.body().getItems());
                    setBreathingTimeCount();
                }

            }
        });
    }

    //设置呼吸的定时器
    private void setBreathingTimeCount() {

        // Ticks every 2000 ms. The handler is created after the task but before start(), so the
        // null check in run() only matters for very early ticks.
        taskBreathingTimeCount = new TimeCountTask(2000, new TimerTask() {
            @Override
            public void run() {

                //不能在任务中直接刷新UI，需要借助Handler刷新
                if (mBreathingTimeCount != null)
                    mBreathingTimeCount.sendEmptyMessage(3);
            }
        });

        mBreathingTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 3) {
                    startLayoutAnimation();
                }
            }
        };
        //开启定时器
        taskBreathingTimeCount.start();
    }

    public void releaseBreathingTimerTimeCount() {
        // Stops the task and drops queued messages so no animation is started after the activity
        // is destroyed.
        if (taskBreathingTimeCount != null && mBreathingTimeCount != null) {
            taskBreathingTimeCount.stop();
            mBreathingTimeCount.removeCallbacksAndMessages(null);
        }
    }

    private void startLayoutAnimation() {

        if (mBreathingDatas == null || mBreathingDatas.size() <= 0) {
            layBreathing.setVisibility(View.GONE);
            return;
        }

                // 交替淡入下一位助力成员、淡出当前成员
                Animation animation;
                // With 2 members the ticks go: fade out, fade in member 0, fade out, fade in
                // member 1, fade out, then member 0 again. Each member is visible for one
                // two-second tick out of every four seconds.
                isBreathing = !isBreathing;
                if (isBreathing) {
                    animation = new AlphaAnimation(0, 1);

                    // Wraps to 0 after the last member; from the initial -1 the first fade-in
                    // shows index 0.
                    if (mBreathingTag >= mBreathingDatas.size() - 1)
                        mBreathingTag = 0;
                    else
                        mBreathingTag++;

                    Glide.with(mContext).load(mBreathingDatas.get(mBreathingTag).getImage())
                            .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                            .into(avatar);

                    tvBreathingTitle.setText(CommonUtil.stringEmpty(mBreathingDatas.get(mBreathingTag).getName())
                     + "助力成功");
                    layBreathing.setVisibility(View.VISIBLE);
                } else {
                    animation = new AlphaAnimation(1, 0);
                }

                // fillAfter keeps the final alpha between ticks. The 1 s animation uses half the 2
                // s period, so the row then rests fully shown or fully hidden for a second.
                animation.setFillAfter(true);
                animation.setDuration(1000);

                layBreathing.setAnimation(animation);
    }



    private void getGoodsRecommend() {

        // Asks for 10 products that exclude the current product id and appends them to the grid.
        // It is called only from the first detail response that sets goodsId.
        HttpParams params = new HttpParams();

        params.put("pageSize", 10);
        params.put("ProductId_Exclude", goodsId);

        PostRequest request = OkGo.post(Api.getUrlFilter("/server/Search/YouListList"))
                .params(params)
                .tag(this);

        request.execute(new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {

                if (response.body().getItems() != null) {
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 详情
     */
    private void getGoodsDetail() {

        // Each IsWant flag set to 1 asks the server to include that part of the product: specs,
        // album, spec images, video, rich content and props.
        HttpParams params = new HttpParams();

        params.put("ActivityProdId", mId);
        params.put("IsWantSpec", 1);
        params.put("IsWantAlbum", 1);
        params.put("IsWantSpecImg", 1);
        params.put("IsWantVideo", 1);
        params.put("IsWantContent", 1);
        params.put("IsWantProps", 1);

        PostRequest request = OkGo.post(Api.getUrlFilter("/server/Search/ProductDetail"))
                .params(params)
                .tag(this);

        request.execute(new JsonCallback<BaseResult<GoodsDetailBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {

                // Ignores a response with no data, or one that arrives after the context is gone.
                if (response.body().getData() != null && mContext != null) {
                    mData = response.body().getData();

                    // goodsId is 0 only until the first response with product info, so
                    // recommendations load once although the detail reloads on every resume.
                    if (goodsId == 0 && mData.getProductInfo() != null) {
                        goodsId = mData.getProductInfo().getPro_ID();

                        getGoodsRecommend();
                    }

                    setDetailView();
                }
            }
        });
    }

    public void setDetailView() {

        if (mData == null || mContext == null) return;
        // Cleared so a reload does not duplicate pages; a fresh adapter is built over the new list
        // below.
        fragments.clear();

        if (mData.getProductVideo() != null) {
            Fragment fragment = new GoodsVideoFragment();
            Bundle bundle = new Bundle();
            // The video page gets the video URL and the product's original image as its cover.
            bundle.putString("url", mData.getProductVideo().getVideoUrl());
            if (mData.getProductInfo() != null) {
                bundle.putString("imgUrl", mData.getProductInfo().getOriginal());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }


        if (mData.getProductAlbumList() != null) {

            ArrayList<String> mImageDatas = new ArrayList<>();

            for (GoodsAlbumBean goodsAlbumBean : mData.getProductAlbumList()) {
                // Only album entries with special-spec sign 0 go into the gallery. Each image page
                // gets the full URL list plus its own index.
                if (goodsAlbumBean.getIsSpecialspecificationsSign() == 0)
                    mImageDatas.add(goodsAlbumBean.getOriginalAddress());
            }


            int size = mImageDatas.size();
            for (int a = 0; a < size; a++) {
                Fragment fragment = new GoodsImageFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("urls", mImageDatas);
                bundle.putInt("index", a);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }


            adapter = new IndexFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
        }


        // Sets the counter for page 0: hidden with a video, since that page is the video. Without
        // a video, the video and image switch icons are hidden too.
        if (mData.getProductVideo() != null) {
            tvImgIndex.setVisibility(View.INVISIBLE);
            tvImgIndex.setText("1/" + (fragments.size() - 1));
        } else {
            tvImgIndex.setVisibility(View.VISIBLE);
            ivCutVideo.setVisibility(View.INVISIBLE);
            ivCutImage.setVisibility(View.INVISIBLE);
            tvImgIndex.setText("1/" + fragments.size());
        }


        // 富文本
        if (mData.getProductContent() != null) {
            if(!TextUtils.isEmpty(mData.getProductContent().getContent())){
                // Binds the rich text to this activity; onDestroy releases it through
                // RichText.clear(this).
                RichText.from(mData.getProductContent().getContent()).bind(this).into(tvContent);
            }
        }

        if (mData.getProductInfo() != null && !isFinishing()) {

            getAddBrowse(mData.getProductInfo().getPro_ID());

            // Share thumbnail, center-cropped with 8 px rounded corners and no margin.
            Glide.with(mContext).load(mData.getProductInfo().getImages())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .placeholder(R.mipmap.bg_img_default))
                    .into(ivShare);

            //title
            tvTitle.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(mData.getProductInfo().getKeywords())?
                    mData.getProductInfo().getProductName() : mData.getProductInfo().getKeywords()));

            tvGoodsName.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(mData.getProductInfo().getKeywords())?
                    mData.getProductInfo().getProductName() : mData.getProductInfo().getKeywords()));

            tvPrice.setText("¥" + CommonUtil.decimal(mData.getProductInfo().getTakePrice()));

            tvOriginalPrice.setText(CommonUtil.decimal(mData.getProductInfo().getTakePrice()));
            if (mData.getProductInfo().getIsTailBrand() == 1) {
                tvClearancePrice.setText(CommonUtil.decimal(mData.getProductInfo().getTakePrice()));
            }

            // Built from the monthly sales bounds, for example 10 and 20 give "10 - 20";
            // setCountText shows it right away.
            mSalesVolume = mData.getProductInfo().getSale1MonthBegin() + " - " + mData.getProductInfo().getSale1MonthEnd();
            setCountText();


            if (mData.getProductInfo().getSpecificationsDictionary() != null) {

                List<ChooseSpecsSizeBean> mSizeDatas = new ArrayList<>();

                // Both values are comma-separated lists. "红,蓝" and "S,M" give two color entries,
                // each with fresh size beans S and M at number 0 and unselected, so selections
                // stay per color. Colors are built only when the size string is non-empty. These
                // locals shadow the fields, so the user's last chosen spec is untouched.
                String colorStr = mData.getProductInfo().getSpecificationsDictionary().get("颜色");
                String sizeStr = mData.getProductInfo().getSpecificationsDictionary().get("尺码");
                if (!TextUtils.isEmpty(sizeStr)) {
                    String[] sizeArray = sizeStr.split(",");
                    if (sizeArray != null) {
                        for (String item : sizeArray) {
                            ChooseSpecsSizeBean chooseSpecsSizeBean = new ChooseSpecsSizeBean(item);
                            mSizeDatas.add(chooseSpecsSizeBean);
                        }
                    }
                    String[] colorArray = colorStr == null ? null : colorStr.split(",");
                    if (colorArray != null) {
                        for (String item : colorArray) {

                            List<ChooseSpecsSizeBean> mSizeDatasNews = new ArrayList<>();

                            for (ChooseSpecsSizeBean it : mSizeDatas) {
                                ChooseSpecsSizeBean chooseSpecsSizeBean = new ChooseSpecsSizeBean();
                                chooseSpecsSizeBean.setNumber(0);
                                chooseSpecsSizeBean.setSelect(false);
                                chooseSpecsSizeBean.setStatus(it.getStatus());
                                chooseSpecsSizeBean.setTitle(it.getTitle());
                                chooseSpecsSizeBean.setTime(it.getTime());
                                chooseSpecsSizeBean.setSpec(it.getSpec());

                                mSizeDatasNews.add(chooseSpecsSizeBean);
                            }

                            ChooseSpecsColorBean chooseSpecsColorBean = new ChooseSpecsColorBean(item,mSizeDatasNews);
                            mColorDatas.add(chooseSpecsColorBean);
                        }
                    }
                }

                tvSpecs.setText(CommonUtil.stringEmpty(colorStr));
                tvSpecss.setText(CommonUtil.stringEmpty(sizeStr));
            }

            // The spec row is enabled only when the product is not a gift, its audit flag is not 0
            // and it is not marked down.
            if (mData.getProductInfo().getIsGift() == 1) {
                laySpecs.setEnabled(false);
            } else {
                if (mData.getProductInfo().getAudit() == 0 || mData.getProductInfo().getIsDown() == 1) {
                    laySpecs.setEnabled(false);
                } else {
                    laySpecs.setEnabled(true);
                }
            }


            // Every bottom bar, price row and countdown variant is hidden first, and the switch
            // below shows only the set for the current state. This method runs after every resume,
            // so a bar or label from an earlier state would otherwise stay. A state outside 0 to 4
            // leaves everything hidden.
            layTimes.setVisibility(View.GONE);
            layClearance.setVisibility(View.GONE);
            tvFreeSingle.setVisibility(View.GONE);
            layBottomUncommitted.setVisibility(View.GONE);
            layOriginalPriceTop.setVisibility(View.GONE);
            tvOriginalPriceDown.setVisibility(View.GONE);
            tvOriginalPriceDowns.setVisibility(View.GONE);
            layBottomGrouping.setVisibility(View.GONE);
            tvFrees.setVisibility(View.GONE);
            layBottom.setVisibility(View.GONE);
            tvTimeHint.setText("距结束");
            /**
             * 拼团
             */
            if (mData.getZeroGroupActivityDetail() != null) {

                mGroupItemId = mData.getZeroGroupActivityDetail().getGroupItemId();

                // The activity's fake price is shown struck through next to the clearance price.
                tvClearanceOriginalPrice.setText("¥" + CommonUtil.decimal(mData.getZeroGroupActivityDetail().getFakePrice()));
                tvClearanceOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                mState = mData.getZeroGroupActivityDetail().getState();
                mLeftStartTimes = mData.getZeroGroupActivityDetail().getLeftStartTimes();

                // 状态0倒计时到开始，其余倒计时到结束
                if (mState == 0) {
                    mToEndSecond = mData.getZeroGroupActivityDetail().getLeftStartTime();
                } else {
                    mToEndSecond = mData.getZeroGroupActivityDetail().getLeftEndTime();
                }


                // Arms the one-time reload for when the countdown reaches zero. The countdown
                // handler disarms it after firing, and each reload re-arms it if the new countdown
                // is positive.
                isCanAutoRefresh = mToEndSecond > 0;

                // Summary of the cases. State 4 shows only an original-price button with no
                // countdown. State 3 adds the countdown. State 2 behaves like 3 when
                // mLeftStartTimes is 0, and otherwise shows the uncommitted bar with the free
                // icon. State 1 shows the uncommitted bar with the invitation icon and an end
                // countdown when it is 0, or the grouping bar otherwise. State 0 counts down to
                // the start.
                switch (mState) {
                    case 4:

                        tvFreeSingle.setText("原价购买");
                        tvFreeSingle.setVisibility(View.VISIBLE);
                        layBottom.setVisibility(View.VISIBLE);
                        break;
                    case 3:

                        // The three time boxes come from parts 0, 1 and 2 of the formatted
                        // remaining seconds; the countdown handler refreshes them each tick.
                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));

                        tvFreeSingle.setText("原价购买");
                        tvFreeSingle.setVisibility(View.VISIBLE);
                        layTimes.setVisibility(View.VISIBLE);
                        layClearance.setVisibility(View.VISIBLE);
                        layBottom.setVisibility(View.VISIBLE);

                        break;
                    case 2:

                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));

                        // Second branch of state 2: non-zero mLeftStartTimes swaps the single
                        // original-price button for the two-button uncommitted bar.
                        if (mLeftStartTimes == 0) {
                            tvTimeHint.setText("距结束");

                            tvFreeSingle.setText("原价购买");
                            tvFreeSingle.setVisibility(View.VISIBLE);
                            layTimes.setVisibility(View.VISIBLE);
                            layClearance.setVisibility(View.VISIBLE);
                            layBottom.setVisibility(View.VISIBLE);
                        } else {
                            tvOriginalPriceDown.setText("原价购买");
                            ivFree.setImageResource(R.mipmap.icon_group_buy_goods_details_free);

                            tvOriginalPriceDown.setVisibility(View.VISIBLE);
                            layOriginalPriceTop.setVisibility(View.VISIBLE);
                            layBottomUncommitted.setVisibility(View.VISIBLE);
                            layTimes.setVisibility(View.VISIBLE);
                            layClearance.setVisibility(View.VISIBLE);
                            layBottom.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 1:

                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));


                        // Initial text for tvFrees or tvGroupingFrees; the countdown handler
                        // rewrites both every second.
                        if (mLeftStartTimes == 0) {

                            tvOriginalPriceDown.setText("原价购买");
                            ivFree.setImageResource(R.mipmap.icon_group_buy_goods_details_invitation);
                            tvFrees.setText("距结束剩 " + XDateUtils.format(mToEndSecond));

                            tvFrees.setVisibility(View.VISIBLE);
                            tvOriginalPriceDown.setVisibility(View.VISIBLE);
                            layOriginalPriceTop.setVisibility(View.VISIBLE);
                            layBottomUncommitted.setVisibility(View.VISIBLE);
                        } else {
                            layBottomUncommitted.setVisibility(View.GONE);
                            layBottomGrouping.setVisibility(View.VISIBLE);
                            tvGroupingFrees.setText("距结束剩 " + XDateUtils.format(mToEndSecond));
                        }

                        layTimes.setVisibility(View.VISIBLE);
                        layClearance.setVisibility(View.VISIBLE);
                        layBottom.setVisibility(View.VISIBLE);

                        break;
                    case 0:

                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                        // Overrides the "距结束" hint set before the switch, since in state 0
                        // mToEndSecond counts to the start.
                        tvTimeHint.setText("距助力开始还剩");

                        tvFreeSingle.setText("原价购买");
                        tvFreeSingle.setVisibility(View.VISIBLE);
                        layTimes.setVisibility(View.VISIBLE);
                        layClearance.setVisibility(View.VISIBLE);
                        layBottom.setVisibility(View.VISIBLE);

                        break;
                }
            }
        }
    }


    private void setCountText() {

        // The values are wrapped in gray font spans: a range "10 - 20" and 35 browses read as 月销量
        // 10 - 20 followed by 浏览 35.
        tvStatistics.setText(Html.fromHtml("月销量" + "<font color='#999999'>" + mSalesVolume + "</font>" +
                "     浏览<font color='#999999'>" + (mHistoryCount) + "</font>"));
    }

    private void reset() {

        // Clears every tab's selection before the caller selects one.
        int size = mTitleAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            mTitleAdapter.getData().get(i).setSelect(false);
        }
    }


    private boolean isVisible(View view) {
        return view.getLocalVisibleRect(new Rect());
    }

    private boolean isOverstep(View view) {
        // True while the view's top on screen is still below the mHeightDeviation line, meaning
        // that section has not yet scrolled up past it.
        return getViewY(view) > mHeightDeviation;
    }


    /**
     * Screen Y of the scroll view, measured on the first scrollByDistance call; 0 means not yet
     * measured.
     */
    private int nestedScrollViewTop;//滑动布局距离顶部的值

    private int getViewY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * 滚动到指定位置
     */
    public void scrollByDistance(int yTop) {

        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            scrollView.getLocationOnScreen(location);//获取控件在屏幕中的位置
            nestedScrollViewTop = location[1];
        }

        // Converts a screen Y into a distance inside the scroll view: a section at screen Y 1500
        // with the scroll view's top at 200 scrolls by 1300 px.
        yTop = yTop - nestedScrollViewTop;
        scrollView.fling(yTop);
        scrollView.smoothScrollBy(0, yTop); //滑动使用

    }


    @OnClick({R.id.iv_back, R.id.iv_cut_image, R.id.iv_cut_video, R.id.iv_top, R.id.lay_specs, R.id.lay_coupon,
            R.id.tv_free_single,R.id.lay_original_price, R.id.lay_free, R.id.lay_grouping_original_price, R.id.lay_grouping_free,
            R.id.lay_tag, R.id.view_tag, R.id.tv_goods_name,R.id.tv_goods_sub_name, R.id.lay_add_address, R.id.tv_phone})
    public void onViewClicked(View view) {

        // Repeated taps in quick succession are dropped, so a double tap cannot open two dialogs
        // or two shares.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cut_image:

                // Page 1 is the first image when a video occupies page 0.
                viewPager.setCurrentItem(1);

                break;
            case R.id.iv_cut_video:

                viewPager.setCurrentItem(0);
                break;
            case R.id.iv_top:

                scrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.lay_coupon:

                if (mCouponDatas.size() > 0) {
                    ChooseCouponDialog chooseCouponDialog = new ChooseCouponDialog(mContext, mCouponDatas, 1);
                    chooseCouponDialog.show();
                }

                break;

            case R.id.lay_original_price:

                // In state 1 this button opens the dialog in original-price mode only when
                // mLeftStartTimes is 0, and in free mode otherwise. In state 2 it always uses
                // original-price mode. Other states do nothing.
                if (mState == 1) {

                    if (mLeftStartTimes == 0) {
                        showSpecsDialog(true);
                    } else {
                        showSpecsDialog(false);
                    }
                } else if (mState == 2) {

                    showSpecsDialog(true);
                }


                break;

            case R.id.tv_free_single:

                showSpecsDialog(true);
                break;

            case R.id.lay_grouping_original_price:

                // In the grouping bar, this button shares the group rather than opening a dialog.
                share();
                break;


            case R.id.lay_free:
                // In state 1 this shares the group. In state 2 it opens the free-mode dialog only
                // when mLeftStartTimes is non-zero. Other states ignore it.
                if (mState == 1) {
                    share();
                } else if (mState == 2) {
                    if (mLeftStartTimes != 0) {
                        showSpecsDialog(false);
                    }
                }


                break;

            case R.id.lay_grouping_free:

                showSpecsDialog(false);
                break;

            case R.id.lay_tag:

                MedalExplainDialog dialog = new MedalExplainDialog(mContext, mTagDatas);
                dialog.show();

                break;

            case R.id.view_tag:

                MedalExplainDialog dialogs = new MedalExplainDialog(mContext, mTagDatas);
                dialogs.show();
                break;

            case R.id.tv_goods_name:

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the product name to the clipboard and confirms with a toast; the sub-name
                // case below does the same for tvGoodsSubName.
                ClipData clipData = ClipData.newPlainText("text", tvGoodsName.getText().toString());
                clipboard.setPrimaryClip(clipData);
                if (clipboard.hasPrimaryClip()) {
                    ClipData clip = clipboard.getPrimaryClip();
                    ClipData.Item item = clip.getItemAt(0);
                    item.getText();
                }
                XToast.toast(mContext, "复制成功");
                break;

            case R.id.tv_goods_sub_name:

                ClipboardManager subNameClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData subNameClipData = ClipData.newPlainText("text", tvGoodsSubName.getText().toString());
                subNameClipboard.setPrimaryClip(subNameClipData);
                if (subNameClipboard.hasPrimaryClip()) {
                    ClipData clip = subNameClipboard.getPrimaryClip();
                    ClipData.Item item = clip.getItemAt(0);
                    item.getText();
                }
                XToast.toast(mContext, "复制成功");
                break;

            case R.id.lay_add_address:

                // Needs shop data with at least one stall. Only the first stall is used, and the
                // map opens only when its navigation state is 1.
                if (mShopData == null) return;
                if (mShopData.getBrandRefStallList() == null || mShopData.getBrandRefStallList().size() <= 0) {
                    return;
                }

                if (mShopData.getBrandRefStallList().get(0).getNavigationState() == 1) {
                    startActivity(new Intent(mContext, MapActivity.class)
                            .putExtra("address", CommonUtil.stringEmpty(mShopData.getBrandRefStallList().get(0).getFullAddress()))
                            .putExtra("city", CommonUtil.stringEmpty(mShopData.getBrandRefStallList().get(0).getTheShopName())));
                }
                break;

            case R.id.tv_phone:

                if (mShopData == null) return;
                if (mShopData.getProductBrandInfo() != null && mShopData.getPhone400Info() != null) {

                    // With an extension, dials the main number and the extension joined by a
                    // comma; without one, dials only the main number.
                    if (!TextUtils.isEmpty(mShopData.getPhone400Info().getExtensionNum())) {

                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(mShopData.getPhone400Info().getMainNum())
                                + "," + CommonUtil.stringEmpty(mShopData.getPhone400Info().getExtensionNum()));
                    } else {
                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(mShopData.getPhone400Info().getMainNum()));
                    }
                }


                break;
        }
    }

    public void showSpecsDialog(boolean isOriginal) {

        // The dialog gets the activity product id and the price mode; the previous color and size
        // are passed in after show().
        GroupBuyGoodsDialog dialog = new GroupBuyGoodsDialog(mContext, mId, isOriginal);
        dialog.show();

        dialog.setColorStr(colorStr);
        dialog.setSizeStr(sizeStr);


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // Reads the choice back when the dialog closes. Color 红 and size M show "红,M",
                // only a color shows "红", and neither shows an empty label.
                colorStr = dialog.getColorStr();
                sizeStr = dialog.getSizeStr();

                if (!TextUtils.isEmpty(colorStr) && !TextUtils.isEmpty(sizeStr)) {
                    tvSpecsShow.setText(CommonUtil.stringEmpty(colorStr + "," + sizeStr));
                } else if (!TextUtils.isEmpty(colorStr) && TextUtils.isEmpty(sizeStr)) {
                    tvSpecsShow.setText(CommonUtil.stringEmpty(colorStr));
                } else if (TextUtils.isEmpty(colorStr) && !TextUtils.isEmpty(sizeStr)) {
                    tvSpecsShow.setText(CommonUtil.stringEmpty(sizeStr));
                } else {
                    tvSpecsShow.setText("");
                }

            }
        });
    }

    /**
     * Seconds left to the start (state 0) or the end (other states); set by setDetailView and
     * decremented by the countdown handler.
     */
    private long mToEndSecond;
    private boolean isCanAutoRefresh = false;
    /**
     * Product id from the first detail response that has product info; 0 until then. It is
     * excluded from the recommendations.
     */
    private int goodsId = 0;


    //设置倒计时的定时器
    private void setTimeCount() {

        // Ticks every 1000 ms for the activity's whole life. Each tick only posts message 2, which
        // the handler below acts on.
        taskTimeCount = new TimeCountTask(1000, new TimerTask() {
            @Override
            public void run() {

                //不能在任务中直接刷新UI，需要借助Handler刷新
                if (mHandlerTimeCount != null)
                    mHandlerTimeCount.sendEmptyMessage(2);
            }
        });

        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 2) {

                    // Nothing changes at 0. From 2, one tick gives 1; the next gives 0, and if the
                    // reload is armed it disarms it and reloads the detail, which supplies the
                    // next state's countdown.
                    if (mToEndSecond > 0) {

                        if (mToEndSecond - 1 <= 0) {
                            mToEndSecond = 0;

                            if (isCanAutoRefresh) {
                                isCanAutoRefresh = false;
                                getGoodsDetail();
                            }
                        } else
                            mToEndSecond -= 1;

                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));

                        // State 0 counts toward the start, so both bottom-bar labels say 开始; every
                        // other state says 结束.
                        if (mState == 0) {
                            tvFrees.setText("距开始剩 " + XDateUtils.format(mToEndSecond));
                            tvGroupingFrees.setText("距开始剩 " + XDateUtils.format(mToEndSecond));
                        } else {
                            tvFrees.setText("距结束剩 " + XDateUtils.format(mToEndSecond));
                            tvGroupingFrees.setText("距结束剩 " + XDateUtils.format(mToEndSecond));
                        }
                    }

                }


            }
        };
        //开启定时器
        taskTimeCount.start();
    }


    //释放定时器
    public void releaseTimerTimeCount() {
        // Stops the ticker and drops queued ticks; onDestroy calls it so no tick reaches views
        // after destruction.
        if (taskTimeCount != null && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }

    private void save(){

        // Builds the share layout's drawing cache; the 100 ms delay below runs before the cache is
        // read.
        layShare.setDrawingCacheEnabled(true);
        layShare.buildDrawingCache();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                bitmap = layShare.getDrawingCache();
                // Saves the snapshot as a PNG and shares that file's path with a fixed title and a
                // mini-program path carrying mGroupItemId and isShare=1.
                String str = ScreenShotUtils.saveLayoutBitmapsPng(mContext, bitmap);
                layShare.destroyDrawingCache();
                WXShareUtil.shareCustom(mContext, str, "【仅剩1个名额】跟我拼购0元拿商品", "/pages/group/JoinDetail/main?groupItemId=" + mGroupItemId + "&isShare=1");
            }
        }, 100);
    }
    private void share() {

        // Saves right away when storage access is already granted. Otherwise it requests access
        // and saves only when all requested permissions are granted; a denial does nothing.
        if (XXPermissions.isGranted(mContext,Permission.MANAGE_EXTERNAL_STORAGE)){
            save();
        }else {

            XXPermissions.with(mContext)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {

                                save();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases rich text bound to this activity, stops both timers, and recycles the last
        // share snapshot if one was taken.
        RichText.clear(this);

        releaseTimerTimeCount();
        releaseBreathingTimerTimeCount();

        if(bitmap!=null){
            bitmap.recycle();
        }

    }


}
