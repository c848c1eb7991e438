/*
 * Wraps the inflated review-status screen, resolving the title bar, status icon, status texts,
 * submit button and customer-service view once from the root. setOnClick shares one listener among
 * the title bar buttons, tv_details and tv_submit, and the activity then tells clicks apart by
 * view id. tvCustomerService gets no listener here, so any click handling on it has to be set by
 * the caller. setData only stores the bean and does not touch the views.
 */
package com.cyvilio.plushtoys.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean;

/**
 * Binding of activity_supplier_settlement_state.xml: the review status.
 */
public final class ActivitySupplierSettlementStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LayoutTitleBinding rootTitle;
    @NonNull
    public final ImageView ivSpeed;
    @NonNull
    public final View laySubmit;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvStateExplain;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final View tvCustomerService;
    private View.OnClickListener mOnClick;
    private SupplierSettlementInfoBean mData;

    private ActivitySupplierSettlementStateBinding(@NonNull View rootView) {
        this.rootView = rootView;
        rootTitle = LayoutTitleBinding.bind(rootView.findViewById(R.id.root_title));
        ivSpeed = rootView.findViewById(R.id.iv_speed);
        laySubmit = rootView.findViewById(R.id.lay_submit);
        ivState = rootView.findViewById(R.id.iv_state);
        tvState = rootView.findViewById(R.id.tv_state);
        tvStateExplain = rootView.findViewById(R.id.tv_state_explain);
        // tvSubmit is the same view that setOnClick later looks up again by id under the same
        // root, so a listener set through either reaches the same button.
        tvSubmit = rootView.findViewById(R.id.tv_submit);
        tvCustomerService = rootView.findViewById(R.id.tv_customer_service);
    }

    @NonNull
    public static ActivitySupplierSettlementStateBinding bind(@NonNull View rootView) {
        return new ActivitySupplierSettlementStateBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Sets the listener of the screen's clicks and of the title bar. */
    public void setOnClick(@Nullable View.OnClickListener onClick) {
        mOnClick = onClick;
        rootTitle.setOnClick(onClick);
        // tv_details has no field, so this call is the only place the binding wires it up.
        rootView.findViewById(R.id.tv_details).setOnClickListener(onClick);
        rootView.findViewById(R.id.tv_submit).setOnClickListener(onClick);
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    public void setData(@Nullable SupplierSettlementInfoBean data) {
        mData = data;
    }

    @Nullable
    public SupplierSettlementInfoBean getData() {
        return mData;
    }
}
