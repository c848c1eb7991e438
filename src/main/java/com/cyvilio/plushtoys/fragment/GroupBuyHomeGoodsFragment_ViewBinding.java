/*
 * Connects GroupBuyHomeGoodsFragment to its layout: four required views are assigned to the
 * fragment's fields, and the top button is wired to onViewClicked with a debouncing listener.
 * unbind clears them and throws if called twice.
 */
package com.cyvilio.plushtoys.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupBuyHomeGoodsFragment_ViewBinding implements Unbinder {
  private GroupBuyHomeGoodsFragment target;

  /**
   * Kept so unbind can detach the click listener from the top button.
   */
  private View ivTopView;

  @UiThread
  public GroupBuyHomeGoodsFragment_ViewBinding(final GroupBuyHomeGoodsFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    ivTopView = view;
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
    GroupBuyHomeGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.layShare = null;
    target.ivShare = null;

    // Removing the listener drops the button's reference to the fragment.
    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
