/*
 * Binds NewCouponActivity's recycler view field by id and sends taps on the back button and
 * lay_to_use to its onViewClicked; unbind reverses this and may run only once.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class NewCouponActivity_ViewBinding implements Unbinder {
  private NewCouponActivity target;

  /**
   * Kept only so unbind can remove the listeners; the activity has no fields for these two views.
   */
  private View ivBack;

  private View layToUse;

  public NewCouponActivity_ViewBinding(NewCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCouponActivity_ViewBinding(final NewCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener drops a click that follows too closely on another, before
    // onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_to_use, "method 'onViewClicked'");
    layToUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Clearing the listeners releases the anonymous listeners that hold the activity, so the views
    // no longer reference it.
    ivBack.setOnClickListener(null);
    ivBack = null;
    layToUse.setOnClickListener(null);
    layToUse = null;
  }
}
