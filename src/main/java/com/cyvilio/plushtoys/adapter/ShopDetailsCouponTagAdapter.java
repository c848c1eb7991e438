/*
 * Shows each coupon as one chip text built from its minimum spend and discount, using the
 * goods-detail tag layout.
 */
package com.cyvilio.plushtoys.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * Horizontal coupon chips in the shop header, "满59减5" each. No clicks.
 */
public class ShopDetailsCouponTagAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public ShopDetailsCouponTagAdapter(List<CouponBean> data) {
        super(R.layout.item_goods_details_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // The discount is formatted with CommonUtil.decimal, while the limit is appended without
        // formatting.
        helper.setText(R.id.tv_title, "满" + item.getMoneyLimit() + "减" + CommonUtil.decimal(item.getTheMoney()));
    }
}
