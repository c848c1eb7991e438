/*
 * Binds the supplier type screen. Only the root and the title bar are kept as fields, and the
 * three entry views are looked up by id each time setOnClick runs. setData keeps a settlement
 * application for callers without touching any view.
 */
package com.cyvilio.plushtoys.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean;

/**
 * Binding of activity_supplier_settlement.xml: the supplier type choice.
 */
public final class ActivitySupplierSettlementBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LayoutTitleBinding rootTitle;
    private View.OnClickListener mOnClick;
    private SupplierSettlementInfoBean mData;

    private ActivitySupplierSettlementBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // root_title is the only view looked up at construction; the entry views are found later,
        // inside setOnClick.
        rootTitle = LayoutTitleBinding.bind(rootView.findViewById(R.id.root_title));
    }

    @NonNull
    public static ActivitySupplierSettlementBinding bind(@NonNull View rootView) {
        return new ActivitySupplierSettlementBinding(rootView);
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
        // Looked up on every call rather than cached. If the inflated view lacks one of these ids,
        // findViewById returns null and this chain throws NullPointerException, leaving the
        // remaining entries unwired.
        rootView.findViewById(R.id.lay_market_entry).setOnClickListener(onClick);
        rootView.findViewById(R.id.lay_factory_entry).setOnClickListener(onClick);
        rootView.findViewById(R.id.lay_brand_entry).setOnClickListener(onClick);
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Null is accepted and stored as is; getData then returns null.
     */
    public void setData(@Nullable SupplierSettlementInfoBean data) {
        mData = data;
    }

    @Nullable
    public SupplierSettlementInfoBean getData() {
        return mData;
    }
}
