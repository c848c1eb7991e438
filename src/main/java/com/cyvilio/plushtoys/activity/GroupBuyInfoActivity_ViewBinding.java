/*
 * Wires the group status screen's views into the activity's fields and routes clicks on seven
 * views to its onViewClicked method. The constructor looks up each view by ID under the given root
 * and casts it to the field's type. Each clickable view is also kept privately and given a
 * debounced listener that passes the clicked view on. unbind clears the activity's fields, then
 * removes those seven listeners and references, and throws if it is called again.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the group status views and routes their clicks to onViewClicked.
 */
public class GroupBuyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private GroupBuyInfoActivity target;

  /**
   * Private handles on the clickable views that unbind needs, in particular for ivBack and
   * layGoods, which have no activity field.
   */
  private View ivBack;

  private View tvRight;

  private View layGoods;

  private View tvInvalid;

  private View tvMore;

  private View tvDoubleButtonMore;

  private View tvDoubleButtonOrder;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public GroupBuyInfoActivity_ViewBinding(GroupBuyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required lookup that misses, or finds a view of another class, throws immediately. The
   * quoted text names what was being bound, and no lookup after the failing one is made.
   */
  public GroupBuyInfoActivity_ViewBinding(final GroupBuyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvRight serves as both a field and a click target, so it is found once, cast for the field,
    // and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRight = view;
    // A tap is dropped if it arrives before the re-enable posted by the previous accepted click on
    // any debounced view has run, so double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTimeHintFront = Utils.findRequiredViewAsType(source, R.id.tv_time_hint_front, "field 'tvTimeHintFront'", TextView.class);
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeM = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tvTimeM'", TextView.class);
    target.tvTimeS = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tvTimeS'", TextView.class);
    target.tvTimeHintAfter = Utils.findRequiredViewAsType(source, R.id.tv_time_hint_after, "field 'tvTimeHintAfter'", TextView.class);
    target.tvShort = Utils.findRequiredViewAsType(source, R.id.tv_short, "field 'tvShort'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvNumberPeopleHint = Utils.findRequiredViewAsType(source, R.id.tv_number_people_hint, "field 'tvNumberPeopleHint'", TextView.class);
    target.tvDeliveryHint = Utils.findRequiredViewAsType(source, R.id.tv_delivery_hint, "field 'tvDeliveryHint'", TextView.class);
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invalid, "field 'tvInvalid' and method 'onViewClicked'");
    target.tvInvalid = Utils.castView(view, R.id.tv_invalid, "field 'tvInvalid'", TextView.class);
    tvInvalid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvOriginalNum = Utils.findRequiredViewAsType(source, R.id.tv_original_num, "field 'tvOriginalNum'", TextView.class);
    target.tvOriginalHint = Utils.findRequiredViewAsType(source, R.id.tv_original_hint, "field 'tvOriginalHint'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.layJackpot = Utils.findRequiredViewAsType(source, R.id.lay_jackpot, "field 'layJackpot'", LinearLayout.class);
    target.layDoubleButton = Utils.findRequiredViewAsType(source, R.id.lay_double_button, "field 'layDoubleButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_double_button_more, "field 'tvDoubleButtonMore' and method 'onViewClicked'");
    target.tvDoubleButtonMore = Utils.castView(view, R.id.tv_double_button_more, "field 'tvDoubleButtonMore'", TextView.class);
    tvDoubleButtonMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_double_button_order, "field 'tvDoubleButtonOrder' and method 'onViewClicked'");
    target.tvDoubleButtonOrder = Utils.castView(view, R.id.tv_double_button_order, "field 'tvDoubleButtonOrder'", TextView.class);
    tvDoubleButtonOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRegret = Utils.findRequiredViewAsType(source, R.id.tv_regret, "field 'tvRegret'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", LinearLayout.class);
    // The cast fails if the layout holds a view of another class at this ID.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ivBack and layGoods are click targets only; their description names just the method, and the
    // private fields are their only references.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_goods, "method 'onViewClicked'");
    layGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyInfoActivity target = this.target;
    // Stops a second unbind from clearing fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding cannot be unbound again even if a later step fails.
    this.target = null;

    target.ivShare = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mRecyclerView = null;
    target.tvTimeHintFront = null;
    target.tvTimeH = null;
    target.tvTimeM = null;
    target.tvTimeS = null;
    target.tvTimeHintAfter = null;
    target.tvShort = null;
    target.tvWait = null;
    target.tvNumberPeopleHint = null;
    target.tvDeliveryHint = null;
    target.mRecyclerViewGoods = null;
    target.tvInvalid = null;
    target.tvMore = null;
    target.layShare = null;
    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvOriginalNum = null;
    target.tvOriginalHint = null;
    target.tvOriginalPrice = null;
    target.layJackpot = null;
    target.layDoubleButton = null;
    target.tvDoubleButtonMore = null;
    target.tvDoubleButtonOrder = null;
    target.tvRegret = null;
    target.tvRetry = null;
    target.ivHint = null;
    target.layContent = null;
    target.layTime = null;
    target.refreshLayout = null;

    // Each listener captures the activity, so removing it breaks the views' path back to the
    // activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
    tvRight.setOnClickListener(null);
    tvRight = null;
    layGoods.setOnClickListener(null);
    layGoods = null;
    tvInvalid.setOnClickListener(null);
    tvInvalid = null;
    tvMore.setOnClickListener(null);
    tvMore = null;
    tvDoubleButtonMore.setOnClickListener(null);
    tvDoubleButtonMore = null;
    tvDoubleButtonOrder.setOnClickListener(null);
    tvDoubleButtonOrder = null;
  }
}
