/*
 * Butter Knife binding for MaterialCircleSearchActivity: the constructor looks up each bound view
 * by id under a root view, casts it into the activity's field, and gives the cancel, clear-text
 * and clear-history views debounced click listeners that call onViewClicked. The one-argument form
 * uses the window's decor view as root. unbind nulls the fields and detaches the listeners, and
 * may run only once.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.views.ObservableScrollView;

public class MaterialCircleSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the binding as released.
   */
  private MaterialCircleSearchActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivEtClearView;

  private View tvCancelView;

  private View ivClearView;

  public MaterialCircleSearchActivity_ViewBinding(MaterialCircleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialCircleSearchActivity_ViewBinding(final MaterialCircleSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_et_clear, "field 'ivEtClear' and method 'onViewClicked'");
    target.ivEtClear = Utils.castView(view, R.id.iv_et_clear, "field 'ivEtClear'", ImageView.class);
    ivEtClearView = view;
    // Butter Knife's debouncing listener drops repeat clicks that come too close together, before
    // onViewClicked applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'mRecyclerViewSearch'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    MaterialCircleSearchActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivEtClear = null;
    target.laySearch = null;
    target.tvCancel = null;
    target.ivClear = null;
    target.mRecyclerViewHistory = null;
    target.mRecyclerViewSearch = null;
    target.mScrollView = null;

    // Detaching the listeners means the views no longer hold the anonymous classes that refer to
    // the activity.
    ivEtClearView.setOnClickListener(null);
    ivEtClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
