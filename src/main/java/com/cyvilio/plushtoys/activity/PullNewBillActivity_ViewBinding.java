/*
 * Connects a PullNewBillActivity to its layout. The constructor looks up each required view by id
 * under a root view and stores it in the activity's fields. It routes clicks from eight views to
 * the activity's single onViewClicked, which tells them apart by view id. Those eight views are
 * also kept here, so that unbind can detach their listeners. unbind must run at most once, after
 * the activity's views are no longer used.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PullNewBillActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here is how a second unbind call is detected and rejected.
   */
  private PullNewBillActivity target;

  /**
   * This field and the seven view fields below it exist only so unbind can remove the click
   * listener that the constructor installed on each view.
   */
  private View viewTvInvalidName;

  private View viewTvSettledName;

  private View viewIvBack;

  private View viewLayTagAll;

  private View viewLayIn;

  private View viewLayOut;

  private View viewLayInvalid;

  private View viewIvWithdraw;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set, or the lookups fail.
   */
  public PullNewBillActivity_ViewBinding(PullNewBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent or the view has the wrong type. The quoted
   * description names the field or method in that error message.
   */
  public PullNewBillActivity_ViewBinding(final PullNewBillActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves both the field assignment and the
    // listener setup.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTagAll = Utils.findRequiredViewAsType(source, R.id.tv_tag_all, "field 'tvTagAll'", TextView.class);
    // The tag views are bound as plain View with no cast, so any widget type in the layout is
    // accepted.
    target.tagAll = Utils.findRequiredView(source, R.id.tag_all, "field 'tagAll'");
    target.tvTagIn = Utils.findRequiredViewAsType(source, R.id.tv_tag_in, "field 'tvTagIn'", TextView.class);
    target.tagIn = Utils.findRequiredView(source, R.id.tag_in, "field 'tagIn'");
    target.tvTagOut = Utils.findRequiredViewAsType(source, R.id.tv_tag_out, "field 'tvTagOut'", TextView.class);
    target.tagOut = Utils.findRequiredView(source, R.id.tag_out, "field 'tagOut'");
    target.tvTagInvalid = Utils.findRequiredViewAsType(source, R.id.tv_tag_invalid, "field 'tvTagInvalid'", TextView.class);
    target.tagInvalid = Utils.findRequiredView(source, R.id.tag_invalid, "field 'tagInvalid'");
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvSettledAmount = Utils.findRequiredViewAsType(source, R.id.tv_settled_amount, "field 'tvSettledAmount'", TextView.class);
    target.tvToBeSettledAmount = Utils.findRequiredViewAsType(source, R.id.tv_to_be_settled_amount, "field 'tvToBeSettledAmount'", TextView.class);
    target.tvInvalidAmount = Utils.findRequiredViewAsType(source, R.id.tv_invalid_amount, "field 'tvInvalidAmount'", TextView.class);
    // This id is both a bound field and a click source. It is found once as a View, then castView
    // checks that it is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_invalid_name, "field 'tvInvalidName' and method 'onViewClicked'");
    target.tvInvalidName = Utils.castView(view, R.id.tv_invalid_name, "field 'tvInvalidName'", TextView.class);
    viewTvInvalidName = view;
    // The debouncing listener drops a click that comes too soon after an earlier one, then passes
    // the clicked view on. All eight listeners call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settled_name, "field 'tvSettledName' and method 'onViewClicked'");
    target.tvSettledName = Utils.castView(view, R.id.tv_settled_name, "field 'tvSettledName'", TextView.class);
    viewTvSettledName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the views below have no activity field. Only the reference kept here for
    // unbind is stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_tag_all, "method 'onViewClicked'");
    viewLayTagAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_in, "method 'onViewClicked'");
    viewLayIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_out, "method 'onViewClicked'");
    viewLayOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_invalid, "method 'onViewClicked'");
    viewLayInvalid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_withdraw, "method 'onViewClicked'");
    viewIvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work. A repeated
    // call therefore throws instead of clearing fields twice.
    PullNewBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbinding.
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tvTagAll = null;
    target.tagAll = null;
    target.tvTagIn = null;
    target.tagIn = null;
    target.tvTagOut = null;
    target.tagOut = null;
    target.tvTagInvalid = null;
    target.tagInvalid = null;
    target.tvAmount = null;
    target.tvSettledAmount = null;
    target.tvToBeSettledAmount = null;
    target.tvInvalidAmount = null;
    target.tvInvalidName = null;
    target.tvSettledName = null;

    // Each listener is removed before the stored view is dropped. A listener that stays on a view
    // would keep the target activity reachable through that view.
    viewTvInvalidName.setOnClickListener(null);
    viewTvInvalidName = null;
    viewTvSettledName.setOnClickListener(null);
    viewTvSettledName = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayTagAll.setOnClickListener(null);
    viewLayTagAll = null;
    viewLayIn.setOnClickListener(null);
    viewLayIn = null;
    viewLayOut.setOnClickListener(null);
    viewLayOut = null;
    viewLayInvalid.setOnClickListener(null);
    viewLayInvalid = null;
    viewIvWithdraw.setOnClickListener(null);
    viewIvWithdraw = null;
  }
}
