/*
 * Wires a GroupBuyGoodsDialog to the views of its layout. The constructor looks up each required
 * view by id and stores it in the dialog's package-visible fields. It also attaches click handlers
 * to three views, and all of them forward to the dialog's onViewClicked, which has to tell the
 * sources apart by view id. Those three clickable views are kept here so that unbind can detach
 * their listeners later. unbind clears every field and listener set here, and it may run only once
 * per binding.
 */
package com.cyvilio.plushtoys.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class GroupBuyGoodsDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private GroupBuyGoodsDialog target;

    /**
     * These views are kept only so unbind can remove the listeners this binding attached to them.
     */
    private View viewLayOk;
    private View viewIvClose;
    private View viewLayAddress;

    public GroupBuyGoodsDialog_ViewBinding(GroupBuyGoodsDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content must
        // already be set when this runs or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public GroupBuyGoodsDialog_ViewBinding(final GroupBuyGoodsDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field when the id is missing
        // under source or the view has another type. A layout change therefore fails at bind time
        // rather than showing up later as a null field.
        target.mRecyclerViewColor = Utils.findRequiredViewAsType(source, R.id.recycler_view_color, "field 'mRecyclerViewColor'", RecyclerView.class);
        target.mRecyclerViewSize = Utils.findRequiredViewAsType(source, R.id.recycler_view_size, "field 'mRecyclerViewSize'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvAddress'", TextView.class);
        target.tvOriginalNum = Utils.findRequiredViewAsType(source, R.id.tv_original_num, "field 'tvOriginalNum'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.laySpecs = Utils.findRequiredViewAsType(source, R.id.lay_specs, "field 'laySpecs'", LinearLayout.class);
        // lay_ok is both a field and a click source, so it is fetched untyped once, cast for the
        // field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.lay_ok, "field 'layOk' and method 'onViewClicked'");
        target.layOk = Utils.castView(view, R.id.lay_ok, "field 'layOk'", LinearLayout.class);
        viewLayOk = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. A second click on any bound view that arrives before the main thread
        // re-enables that flag is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        // iv_close and lay_address are only click sources, and no dialog field receives them.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_address, "method 'onViewClicked'");
        viewLayAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupBuyGoodsDialog target = this.target;
        // A second unbind ends here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewColor = null;
        target.mRecyclerViewSize = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvOriginalNum = null;
        target.tvGoodsName = null;
        target.tvOk = null;
        target.tvPrice = null;
        target.laySpecs = null;
        target.layOk = null;
        target.ivImg = null;
        target.progressbar = null;

        // Each anonymous listener holds the final target reference. Removing the listeners keeps
        // the views from holding the dialog reachable after unbind.
        viewLayOk.setOnClickListener(null);
        viewLayOk = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewLayAddress.setOnClickListener(null);
        viewLayAddress = null;
    }
}
