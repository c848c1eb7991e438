/*
 * Connects a StyleMuseumActivity's fields to the views in its layout and removes those connections
 * on unbind. The constructor finds each required view by id under the source view and casts it
 * into the activity's field. For four clickable views it also keeps a private reference and
 * attaches a debouncing listener that forwards to the activity's onViewClicked. unbind clears the
 * target first, then nulls the activity fields, then detaches and drops the four listeners, so a
 * binding can be released only once.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds StyleMuseumActivity's views and routes back, share, top and upload-state clicks to
 * onViewClicked.
 */
public class StyleMuseumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks a binding that was already released, and a second
   * unbind then throws.
   */
  private StyleMuseumActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here, because the activity has no
   * field for the back button.
   */
  private View ivBack;

  private View ivRightImg;

  private View ivTop;

  private View ivUploadState;

  public StyleMuseumActivity_ViewBinding(StyleMuseumActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StyleMuseumActivity_ViewBinding(final StyleMuseumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under the source view. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_upload_state, "field 'ivUploadState' and method 'onViewClicked'");
    target.ivUploadState = Utils.castView(view, R.id.iv_upload_state, "field 'ivUploadState'", ImageView.class);
    ivUploadState = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main-thread step queued
    // after the previous click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method and pass the clicked view, so onViewClicked has
        // to tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_img, "field 'ivRightImg' and method 'onViewClicked'");
    target.ivRightImg = Utils.castView(view, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    ivRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivShareImg = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The back button is looked up only to attach its click listener and is not stored in any
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StyleMuseumActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the listener references that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUploadState = null;
    target.tvTitle = null;
    target.ivRightImg = null;
    target.ivBanner = null;
    target.ivTop = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.ivShareImg = null;
    target.coordinatorLayout = null;
    target.mRecyclerViewTag = null;
    target.mAppBarLayout = null;

    // The listeners capture the activity, so removing them means a view that outlives the activity
    // no longer holds a reference to it.
    ivUploadState.setOnClickListener(null);
    ivUploadState = null;
    ivRightImg.setOnClickListener(null);
    ivRightImg = null;
    ivTop.setOnClickListener(null);
    ivTop = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
