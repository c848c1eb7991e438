/*
 * Wires the group-buy goods detail screen's views into the activity's fields and sends the clicks
 * of seventeen views to its single onViewClicked method. The constructor finds each view by ID
 * under a root view and casts it to the field's type. For each clickable view it also keeps the
 * found view in a private field and attaches a debounced listener. unbind later clears the
 * activity's view fields, then removes every one of those listeners and drops the private
 * references. It works once per binding, so it must follow construction, and a second call throws.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the group-buy detail views and routes their clicks to onViewClicked.
 */
public class GroupBuyGoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it to null, which is how a
   * repeated unbind call is detected.
   */
  private GroupBuyGoodsDetailsActivity target;

  /**
   * Each view that gets a click listener is also kept here, apart from the activity's own fields.
   * This lets unbind remove the listener even from views such as this one, for which the activity
   * has no field at all.
   */
  private View ivBack;

  private View ivCutImage;

  private View ivCutVideo;

  private View ivTop;

  private View laySpecs;

  private View layCoupon;

  private View tvFreeSingle;

  private View layOriginalPrice;

  private View layFree;

  private View layGroupingOriginalPrice;

  private View layGroupingFree;

  private View layTag;

  private View viewTag;

  private View tvGoodsName;

  private View tvGoodsSubName;

  private View layAddAddress;

  private View tvPhone;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set. Otherwise the required lookups below find nothing and throw.
   */
  public GroupBuyGoodsDetailsActivity_ViewBinding(GroupBuyGoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing ID, or a view of another class at that ID, throws at
   * once. The quoted description names the field or method in that error. The source root can be
   * any view that contains the layout, not only the decor view.
   */
  public GroupBuyGoodsDetailsActivity_ViewBinding(final GroupBuyGoodsDetailsActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and its listener setup;
    // it is overwritten by the next clickable view.
    View view;
    // Plain fields are found and cast in one call. These views get no listener, so the binding
    // keeps no private reference to them.
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // A clickable view with an activity field takes three steps: find it untyped, cast it for the
    // activity's field, and keep the untyped view for unbind. The description names both the field
    // and the method so a failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_cut_video, "field 'ivCutVideo' and method 'onViewClicked'");
    target.ivCutVideo = Utils.castView(view, R.id.iv_cut_video, "field 'ivCutVideo'", ImageView.class);
    ivCutVideo = view;
    // The debounced listener drops a click that arrives before the re-enable posted by the
    // previously accepted click has run on the main thread. Because that check is shared by all
    // debounced listeners, a fast double tap, even across two different views, reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener forwards the clicked view itself, so one handler serves all seventeen views
        // and receives the view it must act on. The final target parameter is captured here, which
        // is why unbind later has to remove these listeners.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut_image, "field 'ivCutImage' and method 'onViewClicked'");
    target.ivCutImage = Utils.castView(view, R.id.iv_cut_image, "field 'ivCutImage'", ImageView.class);
    ivCutImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups do not depend on each other. Their order matters only because the first failing
    // lookup ends the constructor, leaving every field after it unbound and no listener attached
    // past that point.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recycler_view_title, "field 'mRecyclerViewTitle'", RecyclerView.class);
    target.mRecyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.recycler_view_price, "field 'mRecyclerViewPrice'", RecyclerView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    target.ivActivityTag = Utils.findRequiredViewAsType(source, R.id.iv_activity_tag, "field 'ivActivityTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName' and method 'onViewClicked'");
    target.tvGoodsName = Utils.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    tvGoodsName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCloseouts = Utils.findRequiredViewAsType(source, R.id.iv_closeouts, "field 'ivCloseouts'", ImageView.class);
    target.ivCloudStorage = Utils.findRequiredViewAsType(source, R.id.iv_cloud_storage, "field 'ivCloudStorage'", ImageView.class);
    target.ivSendFast = Utils.findRequiredViewAsType(source, R.id.iv_send_fast, "field 'ivSendFast'", ImageView.class);
    target.ivFree = Utils.findRequiredViewAsType(source, R.id.iv_free, "field 'ivFree'", ImageView.class);
    target.ivSpecialOffer = Utils.findRequiredViewAsType(source, R.id.iv_special_offer, "field 'ivSpecialOffer'", ImageView.class);
    target.layPrice = Utils.findRequiredViewAsType(source, R.id.lay_price, "field 'layPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.laySale = Utils.findRequiredViewAsType(source, R.id.lay_sale, "field 'laySale'", LinearLayout.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvSaleContent = Utils.findRequiredViewAsType(source, R.id.tv_sale_content, "field 'tvSaleContent'", TextView.class);
    target.layOriginalPriceTop = Utils.findRequiredViewAsType(source, R.id.lay_original_price_top, "field 'layOriginalPriceTop'", LinearLayout.class);
    target.tvOriginalPriceDown = Utils.findRequiredViewAsType(source, R.id.tv_original_price_down, "field 'tvOriginalPriceDown'", TextView.class);
    target.tvOriginalPriceDowns = Utils.findRequiredViewAsType(source, R.id.tv_original_price_downs, "field 'tvOriginalPriceDowns'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    // Same three-step pattern as the other clickable views: the LinearLayout cast serves the
    // activity field, and the untyped view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.lay_specs, "field 'laySpecs' and method 'onViewClicked'");
    target.laySpecs = Utils.castView(view, R.id.lay_specs, "field 'laySpecs'", LinearLayout.class);
    laySpecs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tvSpecs'", TextView.class);
    target.tvSpecss = Utils.findRequiredViewAsType(source, R.id.tv_specss, "field 'tvSpecss'", TextView.class);
    target.tvSpecsShow = Utils.findRequiredViewAsType(source, R.id.tv_specs_show, "field 'tvSpecsShow'", TextView.class);
    target.layWatermark = Utils.findRequiredViewAsType(source, R.id.lay_watermark, "field 'layWatermark'", LinearLayout.class);
    target.tvWatermark = Utils.findRequiredViewAsType(source, R.id.tv_watermark, "field 'tvWatermark'", TextView.class);
    target.tvWatermarkContent = Utils.findRequiredViewAsType(source, R.id.tv_watermark_content, "field 'tvWatermarkContent'", TextView.class);
    target.tvShopTag = Utils.findRequiredViewAsType(source, R.id.tv_shop_tag, "field 'tvShopTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.ivAddressTag = Utils.findRequiredViewAsType(source, R.id.iv_address_tag, "field 'ivAddressTag'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layShopDetails = Utils.findRequiredViewAsType(source, R.id.lay_shop_details, "field 'layShopDetails'", LinearLayout.class);
    target.tvShopYears = Utils.findRequiredViewAsType(source, R.id.tv_shop_years, "field 'tvShopYears'", TextView.class);
    // lineShop is taken as a plain View with no cast, so any view class at this ID satisfies it.
    // Only a missing ID makes it fail.
    target.lineShop = Utils.findRequiredView(source, R.id.line_shop, "field 'lineShop'");
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.laySalesRecords = Utils.findRequiredViewAsType(source, R.id.lay_sales_records, "field 'laySalesRecords'", LinearLayout.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", LinearLayout.class);
    target.mRecyclerViewSalesRecords = Utils.findRequiredViewAsType(source, R.id.recycler_view_sales_records, "field 'mRecyclerViewSalesRecords'", RecyclerView.class);
    target.layUploadRecords = Utils.findRequiredViewAsType(source, R.id.lay_upload_records, "field 'layUploadRecords'", LinearLayout.class);
    target.tvUploadCount = Utils.findRequiredViewAsType(source, R.id.tv_upload_conut, "field 'tvUploadCount'", TextView.class);
    target.mRecyclerViewUploadRecords = Utils.findRequiredViewAsType(source, R.id.recycler_view_upload_records, "field 'mRecyclerViewUploadRecords'", RecyclerView.class);
    target.layRecommend = Utils.findRequiredViewAsType(source, R.id.lay_recommend, "field 'layRecommend'", LinearLayout.class);
    target.layGoodsTop = Utils.findRequiredViewAsType(source, R.id.lay_goods_top, "field 'layGoodsTop'", LinearLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    target.layClearance = Utils.findRequiredViewAsType(source, R.id.lay_clearance, "field 'layClearance'", FrameLayout.class);
    target.layBottomUncommitted = Utils.findRequiredViewAsType(source, R.id.lay_bottom_uncommitted, "field 'layBottomUncommitted'", FrameLayout.class);
    target.layBottomGrouping = Utils.findRequiredViewAsType(source, R.id.lay_bottom_grouping, "field 'layBottomGrouping'", FrameLayout.class);
    // The field and its ID have different names; this call is the only place they are paired, so
    // renaming either must be mirrored here.
    target.mRecyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_view_coupon_pick, "field 'mRecyclerViewCoupon'", RecyclerView.class);
    target.get_coupon_tag_tv = Utils.findRequiredViewAsType(source, R.id.get_coupon_tag_tv, "field 'get_coupon_tag_tv'", TextView.class);
    target.coupon_num_tv = Utils.findRequiredViewAsType(source, R.id.coupon_num_tv, "field 'coupon_num_tv'", TextView.class);
    // The description and the activity field use lay_coupon, while the private reference below is
    // layCoupon. unbind clears each under its own name.
    view = Utils.findRequiredView(source, R.id.lay_coupon, "field 'lay_coupon' and method 'onViewClicked'");
    target.lay_coupon = Utils.castView(view, R.id.lay_coupon, "field 'lay_coupon'", LinearLayout.class);
    layCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_tag, "field 'layTag' and method 'onViewClicked'");
    target.layTag = Utils.castView(view, R.id.lay_tag, "field 'layTag'", LinearLayout.class);
    layTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layBreathing = Utils.findRequiredViewAsType(source, R.id.lay_breathing, "field 'layBreathing'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.tvBreathingTitle = Utils.findRequiredViewAsType(source, R.id.tv_breathing_title, "field 'tvBreathingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_sub_name, "field 'tvGoodsSubName' and method 'onViewClicked'");
    target.tvGoodsSubName = Utils.castView(view, R.id.tv_goods_sub_name, "field 'tvGoodsSubName'", TextView.class);
    tvGoodsSubName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clickable price row. The text views near it, such as tvClearancePrice, are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.lay_original_price, "field 'layOriginalPrice' and method 'onViewClicked'");
    target.layOriginalPrice = Utils.castView(view, R.id.lay_original_price, "field 'layOriginalPrice'", LinearLayout.class);
    layOriginalPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClearancePrice = Utils.findRequiredViewAsType(source, R.id.tv_clearance_price, "field 'tvClearancePrice'", TextView.class);
    target.tvClearanceOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_clearance_original_price, "field 'tvClearanceOriginalPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeM = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tvTimeM'", TextView.class);
    target.tvTimeS = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tvTimeS'", TextView.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
    target.layTimes = Utils.findRequiredViewAsType(source, R.id.lay_times, "field 'layTimes'", LinearLayout.class);
    target.tvLower = Utils.findRequiredViewAsType(source, R.id.tv_lower, "field 'tvLower'", TextView.class);
    target.layLower = Utils.findRequiredViewAsType(source, R.id.lay_lower, "field 'layLower'", LinearLayout.class);
    target.tvLowerContent = Utils.findRequiredViewAsType(source, R.id.tv_lower_content, "field 'tvLowerContent'", TextView.class);
    // layFree is clickable, while the related tvFrees and tvGroupingFrees bound just after it are
    // display-only.
    view = Utils.findRequiredView(source, R.id.lay_free, "field 'layFree' and method 'onViewClicked'");
    target.layFree = Utils.castView(view, R.id.lay_free, "field 'layFree'", LinearLayout.class);
    layFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFrees = Utils.findRequiredViewAsType(source, R.id.tv_frees, "field 'tvFrees'", TextView.class);
    target.tvGroupingFrees = Utils.findRequiredViewAsType(source, R.id.tv_grouping_frees, "field 'tvGroupingFrees'", TextView.class);
    target.tvImgIndex = Utils.findRequiredViewAsType(source, R.id.tv_img_index, "field 'tvImgIndex'", TextView.class);
    target.layPhone = Utils.findRequiredViewAsType(source, R.id.lay_phone, "field 'layPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_free_single, "field 'tvFreeSingle' and method 'onViewClicked'");
    target.tvFreeSingle = Utils.castView(view, R.id.tv_free_single, "field 'tvFreeSingle'", TextView.class);
    tvFreeSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    // From here on, views are bound only for their click. The activity has no field for them, so
    // the description names just the method, and the private field is the only reference the
    // binding keeps.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No cast is needed because nothing typed is stored; any view class at this ID works as a
    // click target.
    view = Utils.findRequiredView(source, R.id.lay_grouping_original_price, "method 'onViewClicked'");
    layGroupingOriginalPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_grouping_free, "method 'onViewClicked'");
    layGroupingFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tag, "method 'onViewClicked'");
    viewTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same click-only pattern; the view is held solely by layAddAddress until unbind.
    view = Utils.findRequiredView(source, R.id.lay_add_address, "method 'onViewClicked'");
    layAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last click-only view. After it, all seventeen private references are non-null, which
    // unbind relies on when it calls setOnClickListener on each one without a check.
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
    tvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the views so neither the binding nor the activity keeps holding them once the view
   * tree is no longer used.
   */
  @Override
  public void unbind() {
    GroupBuyGoodsDetailsActivity target = this.target;
    // A repeated call fails here instead of running into the already-cleared private references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a later call is rejected by the check above even if a step
    // further down throws.
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the views. Activity code that reads
    // these fields after unbind gets null.
    target.ivRightImg = null;
    target.ivShare = null;
    target.scrollView = null;
    target.ivCutVideo = null;
    target.ivCutImage = null;
    target.viewPager = null;
    target.mRecyclerViewTitle = null;
    target.mRecyclerViewPrice = null;
    target.tvStatistics = null;
    target.ivActivityTag = null;
    target.tvGoodsName = null;
    target.ivCloseouts = null;
    target.ivCloudStorage = null;
    target.ivSendFast = null;
    target.ivFree = null;
    target.ivSpecialOffer = null;
    target.layPrice = null;
    target.tvPrice = null;
    target.laySale = null;
    target.tvSale = null;
    target.tvSaleContent = null;
    target.layOriginalPriceTop = null;
    target.tvOriginalPriceDown = null;
    target.tvOriginalPriceDowns = null;
    target.tvMinPrice = null;
    target.laySpecs = null;
    target.tvSpecs = null;
    target.tvSpecss = null;
    target.tvSpecsShow = null;
    target.layWatermark = null;
    target.tvWatermark = null;
    target.tvWatermarkContent = null;
    target.tvShopTag = null;
    target.tvContent = null;
    target.mRecyclerView = null;
    target.ivTop = null;
    target.layTitle = null;
    target.tvTitle = null;
    target.mRecyclerViewTag = null;
    target.layContent = null;
    target.tvCollection = null;
    target.ivAddressTag = null;
    target.tvAddress = null;
    target.layShopDetails = null;
    target.tvShopYears = null;
    target.lineShop = null;
    target.tvShopName = null;
    target.laySalesRecords = null;
    target.layShare = null;
    target.mRecyclerViewSalesRecords = null;
    target.layUploadRecords = null;
    target.tvUploadCount = null;
    target.mRecyclerViewUploadRecords = null;
    target.layRecommend = null;
    target.layGoodsTop = null;
    target.layBottom = null;
    target.layClearance = null;
    target.layBottomUncommitted = null;
    target.layBottomGrouping = null;
    target.mRecyclerViewCoupon = null;
    target.get_coupon_tag_tv = null;
    target.coupon_num_tv = null;
    target.lay_coupon = null;
    target.layTag = null;
    target.layBreathing = null;
    target.avatar = null;
    target.tvBreathingTitle = null;
    target.tvGoodsSubName = null;
    target.layOriginalPrice = null;
    target.tvClearancePrice = null;
    target.tvClearanceOriginalPrice = null;
    target.tvTime = null;
    target.tvTimeH = null;
    target.tvTimeM = null;
    target.tvTimeS = null;
    target.tvTimeHint = null;
    target.layTimes = null;
    target.tvLower = null;
    target.layLower = null;
    target.tvLowerContent = null;
    target.layFree = null;
    target.tvFrees = null;
    target.tvGroupingFrees = null;
    target.tvImgIndex = null;
    target.layPhone = null;
    target.tvFreeSingle = null;
    target.tvOriginalPrice = null;

    // Removing the listeners matters because each anonymous listener captures the activity. A view
    // that outlives the activity would otherwise keep it reachable through its listener.
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivCutImage.setOnClickListener(null);
    ivCutImage = null;
    ivCutVideo.setOnClickListener(null);
    ivCutVideo = null;
    ivTop.setOnClickListener(null);
    ivTop = null;
    laySpecs.setOnClickListener(null);
    laySpecs = null;
    layCoupon.setOnClickListener(null);
    layCoupon = null;
    tvFreeSingle.setOnClickListener(null);
    tvFreeSingle = null;
    layOriginalPrice.setOnClickListener(null);
    layOriginalPrice = null;
    layFree.setOnClickListener(null);
    layFree = null;
    layGroupingOriginalPrice.setOnClickListener(null);
    layGroupingOriginalPrice = null;
    layGroupingFree.setOnClickListener(null);
    layGroupingFree = null;
    layTag.setOnClickListener(null);
    layTag = null;
    viewTag.setOnClickListener(null);
    viewTag = null;
    tvGoodsName.setOnClickListener(null);
    tvGoodsName = null;
    tvGoodsSubName.setOnClickListener(null);
    tvGoodsSubName = null;
    layAddAddress.setOnClickListener(null);
    layAddAddress = null;
    tvPhone.setOnClickListener(null);
    tvPhone = null;
  }
}
