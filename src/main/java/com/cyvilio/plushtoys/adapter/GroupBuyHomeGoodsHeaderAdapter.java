/*
 * Binds pending group entries: the keyword, or the product name when the keyword is empty, a
 * remaining-time label formatted from the countdown, and the product image. Three children are
 * click targets: the row, a mask and the start button. The host's child-click handler tells them
 * apart by view id.
 */
package com.cyvilio.plushtoys.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GroupBuyHomeGoodsBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;

import java.util.List;

/**
 * 等待开启的助力: my groups still waiting for helpers, each with its countdown and invite button.
 */
public class GroupBuyHomeGoodsHeaderAdapter extends BaseQuickAdapter<GroupBuyHomeGoodsBean, BaseViewHolder> {

    public GroupBuyHomeGoodsHeaderAdapter(List<GroupBuyHomeGoodsBean> data) {
        super(R.layout.item_group_buy_home_goods_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyHomeGoodsBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeyword()) ? item.getProName() : item.getKeyword()));
        // The remaining time is formatted once per bind, so the host must rebind the row for the
        // countdown to move.
        helper.setText(R.id.tv_time, "剩余 " + XDateUtils.format(item.getCountdown()));
        Glide.with(mContext).load(item.getProImage()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into((ImageView) helper.getView(R.id.iv_img));
        helper.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.mask).addOnClickListener(R.id.tv_start);
    }
}
