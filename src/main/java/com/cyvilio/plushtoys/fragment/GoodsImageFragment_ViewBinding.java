/*
 * Holds the ButterKnife binding for GoodsImageFragment. The constructor finds iv_img in the
 * inflated view and assigns it to the fragment's field, and unbind() clears that field again;
 * BaseFragment calls unbind from onDestroyView.
 */
package com.cyvilio.plushtoys.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

/**
 * Binds the gallery image.
 */
public class GoodsImageFragment_ViewBinding implements Unbinder {
  private GoodsImageFragment target;

  public GoodsImageFragment_ViewBinding(GoodsImageFragment target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsImageFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
