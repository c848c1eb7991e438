/*
 * Binds GroupBuyGoodsInvitationDialog's tvOk and tvContent fields and routes iv_close clicks to
 * its onViewClicked. unbind reverses exactly these steps and throws if it is called again.
 */
package com.cyvilio.plushtoys.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class GroupBuyGoodsInvitationDialog_ViewBinding implements Unbinder {
    private GroupBuyGoodsInvitationDialog target;

    private View viewIvClose;

    public GroupBuyGoodsInvitationDialog_ViewBinding(GroupBuyGoodsInvitationDialog target) {
        // Searches from the window's decor view, which holds the layout only after the dialog's
        // content has been set.
        this(target, target.getWindow().getDecorView());
    }

    public GroupBuyGoodsInvitationDialog_ViewBinding(final GroupBuyGoodsInvitationDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field when the id is absent or the view is not a
        // TextView.
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        // Uses ButterKnife's shared debounce flag, so taps that arrive before the main thread
        // re-enables clicks are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupBuyGoodsInvitationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOk = null;
        target.tvContent = null;

        // Detaching the listener releases the target it captured, so the dialog is not held
        // through the close view.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
