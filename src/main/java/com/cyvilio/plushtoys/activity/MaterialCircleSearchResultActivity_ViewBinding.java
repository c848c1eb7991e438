/*
 * Wires MaterialCircleSearchResultActivity's layout into its fields and click handling. The
 * constructor looks up the title, refresh layout, recycler view and top button by id and stores
 * them on the activity, then routes taps on the top, back, message and search views to the
 * activity's onViewClicked. It keeps its own references to the four clickable views so unbind can
 * detach their listeners; unbind may run only once, and afterwards the activity's bound fields are
 * null.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialCircleSearchResultActivity_ViewBinding implements Unbinder {
  private MaterialCircleSearchResultActivity target;

  /**
   * Held here as well as on the activity so unbind can clear its listener; ivBack, ivMsg and
   * laySearch have no activity field and exist only for that.
   */
  private View ivTop;

  private View ivBack;

  private View ivMsg;

  private View laySearch;

  public MaterialCircleSearchResultActivity_ViewBinding(
      MaterialCircleSearchResultActivity target) {
    // Searches the whole window from its decor view, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialCircleSearchResultActivity_ViewBinding(
      final MaterialCircleSearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // iv_top is both a field and a click target, so it is found once as a plain View, cast to
    // ImageView for the field and kept for the listener; a missing id or wrong type throws with
    // this description in the message.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    ivMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_search, "method 'onViewClicked'");
    laySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialCircleSearchResultActivity target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.ivTop = null;

    ivTop.setOnClickListener(null);
    ivTop = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivMsg.setOnClickListener(null);
    ivMsg = null;
    laySearch.setOnClickListener(null);
    laySearch = null;
  }
}
