/*
 * Connects GroupBuyHomeFragment to its inflated layout. The constructor looks up each required
 * view by ID, stores it in the fragment's fields, and wires three clickable views to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and the listeners, and
 * it may be called only once.
 */
package com.cyvilio.plushtoys.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvilio.plushtoys.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupBuyHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private GroupBuyHomeFragment target;

  /**
   * The click views are kept here, not in the fragment, so unbind can remove their listeners.
   */
  private View layGroupOngoingView;

  private View layGroupStartView;

  private View ivRuleView;

  @UiThread
  public GroupBuyHomeFragment_ViewBinding(final GroupBuyHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the ID is missing from the layout or the
    // view has another type.
    target.tvGroupOngoing = Utils.findRequiredViewAsType(source, R.id.tv_group_ongoing, "field 'tvGroupOngoing'", TextView.class);
    target.vGroupOngoing = Utils.findRequiredView(source, R.id.v_group_ongoing, "field 'vGroupOngoing'");
    target.tvGroupStart = Utils.findRequiredViewAsType(source, R.id.tv_group_start, "field 'tvGroupStart'", TextView.class);
    target.vGroupStart = Utils.findRequiredView(source, R.id.v_group_start, "field 'vGroupStart'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.layBreathing = Utils.findRequiredViewAsType(source, R.id.lay_breathing, "field 'layBreathing'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.tvBreathingTitle = Utils.findRequiredViewAsType(source, R.id.tv_breathing_title, "field 'tvBreathingTitle'", TextView.class);
    // All three click views share one handler, which tells them apart by view ID;
    // DebouncingOnClickListener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.lay_group_ongoing, "method 'onViewClicked'");
    layGroupOngoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_start, "method 'onViewClicked'");
    layGroupStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClicked'");
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyHomeFragment target = this.target;
    // A second call throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupOngoing = null;
    target.vGroupOngoing = null;
    target.tvGroupStart = null;
    target.vGroupStart = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.layBreathing = null;
    target.avatar = null;
    target.tvBreathingTitle = null;

    // Listeners are detached so that the views stop holding the fragment after unbinding.
    layGroupOngoingView.setOnClickListener(null);
    layGroupOngoingView = null;
    layGroupStartView.setOnClickListener(null);
    layGroupStartView = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
  }
}
