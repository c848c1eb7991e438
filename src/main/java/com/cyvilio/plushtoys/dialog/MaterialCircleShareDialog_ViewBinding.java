/*
 * Connects the dialog's views to its fields and click handler. Each of the four ids is looked up
 * in the source view, the two TextView ids are also stored on the target, and every view gets a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this once, clearing the
 * fields and listeners, and throws on a second call.
 */
package com.cyvilio.plushtoys.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;

public class MaterialCircleShareDialog_ViewBinding implements Unbinder {

    private MaterialCircleShareDialog target;

    /**
     * Held so unbind can detach the click listeners after the target fields are cleared.
     */
    private View viewTvWechat;
    private View viewTvWechatMoments;
    private View viewTvCancel;
    private View viewTvPoster;

    public MaterialCircleShareDialog_ViewBinding(MaterialCircleShareDialog target) {
        // Uses the window's decor view as the root in which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public MaterialCircleShareDialog_ViewBinding(final MaterialCircleShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, so the layout must contain all four ids.
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
        target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        viewTvWechat = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_moments, "field 'tvWechatMoments' and method 'onViewClicked'");
        target.tvWechatMoments = Utils.castView(view, R.id.tv_wechat_moments, "field 'tvWechatMoments'", TextView.class);
        viewTvWechatMoments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_poster, "method 'onViewClicked'");
        viewTvPoster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MaterialCircleShareDialog target = this.target;
        // Clearing target first makes any second unbind throw here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWechat = null;
        target.tvWechatMoments = null;

        viewTvWechat.setOnClickListener(null);
        viewTvWechat = null;
        viewTvWechatMoments.setOnClickListener(null);
        viewTvWechatMoments = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvPoster.setOnClickListener(null);
        viewTvPoster = null;
    }
}
