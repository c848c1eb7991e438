/*
 * Assigns GroupBuyGoodsOpeningDialog's four view fields from its layout and clears them on unbind.
 * No click handling is set here, because the dialog attaches its own listeners to tvOk and
 * ivClose.
 */
package com.cyvilio.plushtoys.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class GroupBuyGoodsOpeningDialog_ViewBinding implements Unbinder {
    private GroupBuyGoodsOpeningDialog target;

    public GroupBuyGoodsOpeningDialog_ViewBinding(GroupBuyGoodsOpeningDialog target) {
        // Searches from the window's decor view, so the dialog's content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public GroupBuyGoodsOpeningDialog_ViewBinding(final GroupBuyGoodsOpeningDialog target, View source) {
        this.target = target;

        // A missing id or mismatched type throws IllegalStateException naming the field, at bind
        // time.
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        GroupBuyGoodsOpeningDialog target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOk = null;
        target.tvContent = null;
        target.ivImg = null;
        target.ivClose = null;
    }
}
