/*
 * Binds PullNewInviteActivity's layout views to its fields and sends back-button clicks to its
 * onViewClicked, then undoes both in unbind. The constructor looks each view up by id under the
 * source view, which is the window's decor view when only the activity is given. Each field
 * requires a view of the named type. unbind clears the target first, so a second call throws
 * instead of touching fields that are already cleared.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PullNewInviteActivity_ViewBinding implements Unbinder {
  private PullNewInviteActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the back button.
   */
  private View ivBackView;

  public PullNewInviteActivity_ViewBinding(PullNewInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PullNewInviteActivity_ViewBinding(final PullNewInviteActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", FrameLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    View view;
    // The back button has no field; it is looked up just to attach the listener that calls
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so rapid repeated taps are not all passed on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PullNewInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes any later unbind fail the check
    // above.
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.layShare = null;
    target.ivShare = null;
    target.ivQrCode = null;

    // The listener holds the activity through the final target, so it is removed as well as the
    // field references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
