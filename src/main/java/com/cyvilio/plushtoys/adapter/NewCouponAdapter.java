/*
 * Fills a coupon row from a CouponBean: the discount through CommonUtil.decimal, the minimum spend
 * as it is, the remark as the name, and the begin and end times joined as a range.
 */
package com.cyvilio.plushtoys.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * New-coupon rows: amount, minimum order, name and validity. No clicks.
 */
public class NewCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public NewCouponAdapter(List<CouponBean> data) {
        super(R.layout.item_new_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_money, "¥" + CommonUtil.decimal(item.getTheMoney()));
        helper.setText(R.id.tv_explain, "满" + item.getMoneyLimit() + "元可用");
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getRemark()));
        // Each time goes through stringEmpty separately, so the separator between them is shown
        // even when one of the times is missing.
        helper.setText(R.id.tv_date, CommonUtil.stringEmpty(item.getBeginTime()) + " - " + CommonUtil.stringEmpty(item.getEndTime()));
    }
}
