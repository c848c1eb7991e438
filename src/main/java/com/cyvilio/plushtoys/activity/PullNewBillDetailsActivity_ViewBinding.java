/*
 * Binds PullNewBillDetailsActivity's views by id into its fields and sends back-button clicks to
 * its onViewClicked through a debouncing listener. The back view is kept here so that unbind,
 * which may run only once, can remove its listener.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class PullNewBillDetailsActivity_ViewBinding implements Unbinder {
  private PullNewBillDetailsActivity target;

  private View viewIvBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public PullNewBillDetailsActivity_ViewBinding(PullNewBillDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field in the message, if its id is missing or has the
   * wrong type.
   */
  public PullNewBillDetailsActivity_ViewBinding(final PullNewBillDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    // The divider line is bound as a plain View, so no cast is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, and
    // otherwise calls onViewClicked with the back view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first, so a second unbind call throws.
    PullNewBillDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvOrderNo = null;
    target.tvPayState = null;
    target.tvRemarks = null;
    target.tvNo = null;
    target.line = null;

    // The listener is removed before the reference is dropped, so the back view no longer points
    // at the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
