/*
 * Fills the ShopDetailsActivity's view fields from a root view and installs debounced click
 * listeners, keeping its own references to the clicked views for cleanup. The constructor first
 * stores thirty-one views as typed activity fields, then looks up the eight clickable ids again as
 * plain views and keeps each in a private field. Four clickable ids, lay_coupon, lay_title_goods,
 * lay_title_info and iv_follow, are therefore fetched twice, once for the activity field and once
 * for the listener. unbind clears the activity's fields before removing each listener.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the shop page's header, tabs, pager and search box and routes its eight clicks to
 * onViewClicked. unbind may run only once.
 */
public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private ShopDetailsActivity target;
  /**
   * These eight fields hold the clickable views only for unbind; four share a name with activity
   * fields, so inside unbind a bare layCoupon means this field and target.layCoupon the
   * activity's.
   */
  private View ivBack;
  private View ivShare;
  private View ivShoppingCart;
  private View tvUrgeNew;
  private View layCoupon;
  private View layTitleGoods;
  private View layTitleInfo;
  private View ivFollow;

  /**
   * Binds against the window's decor view, which requires the content layout to be set already or
   * the first required lookup throws.
   */
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call onViewClicked.
   */
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every typed lookup throws IllegalStateException naming the field if the id is missing or the
    // view is of another class, so layout edits must keep the classes listed here.
    target.mRecyclerViewShopTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_shop_tag, "field 'mRecyclerViewShopTag'", RecyclerView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopYears = Utils.findRequiredViewAsType(source, R.id.tv_shop_years, "field 'tvShopYears'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvShopNew = Utils.findRequiredViewAsType(source, R.id.tv_shop_new, "field 'tvShopNew'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvReturnRate = Utils.findRequiredViewAsType(source, R.id.tv_return_rate, "field 'tvReturnRate'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvDeliveryRate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_rate, "field 'tvDeliveryRate'", TextView.class);
    target.tvDeliveryTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time_limit, "field 'tvDeliveryTimeLimit'", TextView.class);
    target.layCoupon = Utils.findRequiredViewAsType(source, R.id.lay_coupon, "field 'layCoupon'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // coordinatorLayout and appBarLayout are checked against the AndroidX and Material classes, so
    // the layout must use those widgets or subclasses of them.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", LinearLayout.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.layNotice = Utils.findRequiredViewAsType(source, R.id.lay_notice, "field 'layNotice'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.mRecyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_view_coupon, "field 'mRecyclerViewCoupon'", RecyclerView.class);
    target.tvTitleGoods = Utils.findRequiredViewAsType(source, R.id.tv_title_goods, "field 'tvTitleGoods'", TextView.class);
    target.ivTitleGoods = Utils.findRequiredViewAsType(source, R.id.iv_title_goods, "field 'ivTitleGoods'", ImageView.class);
    target.layTitleGoods = Utils.findRequiredViewAsType(source, R.id.lay_title_goods, "field 'layTitleGoods'", LinearLayout.class);
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    target.ivTitleInfo = Utils.findRequiredViewAsType(source, R.id.iv_title_info, "field 'ivTitleInfo'", ImageView.class);
    target.layTitleInfo = Utils.findRequiredViewAsType(source, R.id.lay_title_info, "field 'layTitleInfo'", LinearLayout.class);
    // viewPager must be an androidx ViewPager or a subclass; a ViewPager2 would fail the type
    // check.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    // From here each clickable id is found again as a plain View, whether or not it was bound
    // above.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener ignores a second rapid click until the first has been handled, so
    // one quick double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "method 'onViewClicked'");
    ivShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urge_new, "method 'onViewClicked'");
    tvUrgeNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lay_coupon was already stored in target.layCoupon; this lookup returns the same view, and
    // only the binding's copy is used to detach the listener later.
    view = Utils.findRequiredView(source, R.id.lay_coupon, "method 'onViewClicked'");
    layCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_title_goods, "method 'onViewClicked'");
    layTitleGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_title_info, "method 'onViewClicked'");
    layTitleInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_follow likewise serves as target.ivFollow and as a click target; onViewClicked tells all
    // eight apart by id.
    view = Utils.findRequiredView(source, R.id.iv_follow, "method 'onViewClicked'");
    ivFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Order: release the target first so a repeat call fails at once, then null the activity's
   * fields, then detach and drop the eight listener views.
   */
  @Override
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second call throws here instead of dereferencing the already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's field assignments; a field missed here would keep
    // its view after unbind.
    target.mRecyclerViewShopTag = null;
    target.ivTop = null;
    target.ivGold = null;
    target.tvShopName = null;
    target.tvShopYears = null;
    target.tvFollow = null;
    target.tvShopNew = null;
    target.tvRanking = null;
    target.tvReturnRate = null;
    target.tvSalesVolume = null;
    target.tvDeliveryRate = null;
    target.tvDeliveryTimeLimit = null;
    // Clears the activity's layCoupon; the binding's own layCoupon is still set and is cleared
    // with the listeners below.
    target.layCoupon = null;
    target.tvCoupon = null;
    target.coordinatorLayout = null;
    target.layTop = null;
    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
    target.layNotice = null;
    target.appBarLayout = null;
    target.ivFollow = null;
    target.mRecyclerViewCoupon = null;
    target.tvTitleGoods = null;
    target.ivTitleGoods = null;
    target.layTitleGoods = null;
    target.tvTitleInfo = null;
    target.ivTitleInfo = null;
    target.layTitleInfo = null;
    target.viewPager = null;
    target.etSearch = null;
    target.laySearch = null;

    // Removing each listener drops the closure that captured target, so views that outlive this
    // binding no longer keep the activity reachable.
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivShare.setOnClickListener(null);
    ivShare = null;
    ivShoppingCart.setOnClickListener(null);
    ivShoppingCart = null;
    tvUrgeNew.setOnClickListener(null);
    tvUrgeNew = null;
    layCoupon.setOnClickListener(null);
    layCoupon = null;
    layTitleGoods.setOnClickListener(null);
    layTitleGoods = null;
    layTitleInfo.setOnClickListener(null);
    layTitleInfo = null;
    ivFollow.setOnClickListener(null);
    ivFollow = null;
  }
}
