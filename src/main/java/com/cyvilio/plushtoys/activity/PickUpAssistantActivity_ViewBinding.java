/*
 * Binds PickUpAssistantActivity's title, background and QR code views to its fields and sends taps
 * on the back and save views to its onViewClicked. unbind nulls those fields, detaches both
 * listeners and throws if it is called again.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class PickUpAssistantActivity_ViewBinding implements Unbinder {
  private PickUpAssistantActivity target;

  /**
   * Stored only so unbind can reach these views, which have no field on the activity.
   */
  private View ivBack;

  private View tvSave;

  public PickUpAssistantActivity_ViewBinding(PickUpAssistantActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set; a missing id
    // throws with the quoted description in the message.
    this(target, target.getWindow().getDecorView());
  }

  public PickUpAssistantActivity_ViewBinding(final PickUpAssistantActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PickUpAssistantActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBg = null;
    target.ivQrCode = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
