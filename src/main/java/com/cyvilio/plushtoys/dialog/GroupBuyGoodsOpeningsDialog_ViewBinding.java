/*
 * Binds GroupBuyGoodsOpeningsDialog's layOk, tvContent and ivImg fields and sends iv_close clicks
 * to its onViewClicked. unbind clears the three fields and the close listener, and it fails on a
 * second call.
 */
package com.cyvilio.plushtoys.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class GroupBuyGoodsOpeningsDialog_ViewBinding implements Unbinder {
    private GroupBuyGoodsOpeningsDialog target;

    private View viewIvClose;

    public GroupBuyGoodsOpeningsDialog_ViewBinding(GroupBuyGoodsOpeningsDialog target) {
        // Uses the window's decor view as the root, so the dialog's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GroupBuyGoodsOpeningsDialog_ViewBinding(final GroupBuyGoodsOpeningsDialog target, View source) {
        this.target = target;

        View view;
        // layOk is looked up as a FrameLayout, so a layout that gives lay_ok another type fails
        // here with IllegalStateException.
        target.layOk = Utils.findRequiredViewAsType(source, R.id.lay_ok, "field 'layOk'", FrameLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        // DebouncingOnClickListener drops clicks that arrive while ButterKnife's shared flag is
        // still off from an earlier click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupBuyGoodsOpeningsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layOk = null;
        target.tvContent = null;
        target.ivImg = null;

        // Without this, the listener, which holds the final target, would keep the dialog alive
        // through the close view.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
