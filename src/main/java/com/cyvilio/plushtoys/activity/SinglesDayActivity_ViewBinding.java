/*
 * Binds SinglesDayActivity's four view fields to views found by id under a root view. The back
 * button's clicks go to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener, and throws if called a second time.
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

public class SinglesDayActivity_ViewBinding implements Unbinder {
  private SinglesDayActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewIvBacks;

  public SinglesDayActivity_ViewBinding(SinglesDayActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SinglesDayActivity_ViewBinding(final SinglesDayActivity target, View source) {
    this.target = target;

    View view;
    target.singlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.singles_recycler_view, "field 'singlesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.singles_iv_backs, "field 'ivBacks' and method 'onViewClicked'");
    target.ivBacks = Utils.castView(view, R.id.singles_iv_backs, "field 'ivBacks'", ImageView.class);
    viewIvBacks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.singlesDayTitlesTv = Utils.findRequiredViewAsType(source, R.id.singles_day_titles_tv, "field 'singlesDayTitlesTv'", TextView.class);
    target.layTitles = Utils.findRequiredViewAsType(source, R.id.singles_titles, "field 'layTitles'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SinglesDayActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singlesRecyclerView = null;
    target.ivBacks = null;
    target.singlesDayTitlesTv = null;
    target.layTitles = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    viewIvBacks.setOnClickListener(null);
    viewIvBacks = null;
  }
}
