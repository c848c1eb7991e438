/*
 * Connects GroupBuyInfoRecordFragment to its layout by assigning the list and the two header
 * TextViews from required view IDs; there are no click handlers. unbind nulls those three fields
 * and throws if the bindings were already cleared.
 */
package com.cyvilio.plushtoys.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class GroupBuyInfoRecordFragment_ViewBinding implements Unbinder {
  private GroupBuyInfoRecordFragment target;

  @UiThread
  public GroupBuyInfoRecordFragment_ViewBinding(GroupBuyInfoRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the ID is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyInfoRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvTitles = null;
  }
}
