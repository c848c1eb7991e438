/*
 * Renders each coupon as a single chip text built from its minimum spend and its discount.
 */
package com.cyvilio.plushtoys.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.ArrayList;

/**
 * Coupon chips of the goods detail ("满100减10"). No clicks.
 */
public class GoodsDetailsCouponTagAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public GoodsDetailsCouponTagAdapter(ArrayList<CouponBean> data) {
        super(R.layout.item_goods_details_coupon_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // The limit is added as it is, while the discount goes through CommonUtil.decimal. A limit
        // of 100 therefore gives 满100减 followed by the formatted discount.
        helper.setText(R.id.tv_title, "满" + item.getMoneyLimit() + "减" + CommonUtil.decimal(item.getTheMoney()));
    }
}
