/*
 * Binds each settlement option to a row with its title, a description that appears only when
 * non-empty, and a checkbox drawable chosen from its select flag.
 */
package com.cyvilio.plushtoys.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.ChooseSupplierSettlementBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * Option rows of ChooseSupplierSettlementDialog: title, optional description and a check mark;
 * the row (lay_all) is a child click.
 */
public class ChooseSupplierSettlementAdapter extends BaseQuickAdapter<ChooseSupplierSettlementBean, BaseViewHolder> {

    public ChooseSupplierSettlementAdapter(List<ChooseSupplierSettlementBean> data) {
        super(R.layout.item_choose_supplier_settlement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseSupplierSettlementBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getTitle()));
        helper.setText(R.id.tv_desc, CommonUtil.stringEmpty(item.getDesc()));
        // The setGone flag means visible: a non-empty description is shown, and an empty or null
        // one is removed from the layout so it takes no space.
        helper.setGone(R.id.tv_desc, !TextUtils.isEmpty(item.getDesc()));
        helper.setImageResource(R.id.iv_select, item.isSelect() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        // Only lay_all is registered, so the host's child-click handler must change the select
        // flags and refresh before the check mark changes.
        helper.addOnClickListener(R.id.lay_all);
    }
}
