/*
 * Binds group-buy goods rows for one of two tabs, chosen when the adapter is built. Each row shows
 * the keyword or product name, the product image and a formatted countdown. The action button's
 * label depends on the tab and on the item's flags. Both the row and the button are child clicks,
 * so the host separates them by view id.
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
 * 拼团商品列表: tab 0 counts down to the end and offers a free group, tab 1 counts down to the
 * start and offers the reminder. The fragment ticks the countdowns.
 */
public class GroupBuyHomeGoodsAdapter extends BaseQuickAdapter<GroupBuyHomeGoodsBean, BaseViewHolder> {

    /**
     * 0 selects the running tab, and any other value is treated as the upcoming tab.
     */
    private final int mIndex;

    public GroupBuyHomeGoodsAdapter(List<GroupBuyHomeGoodsBean> data, int index) {
        super(R.layout.item_group_buy_home_goods, data);
        mIndex = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyHomeGoodsBean item) {
        // An empty or null keyword falls back to the product name.
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeyword()) ? item.getProName() : item.getKeyword()));
        Glide.with(mContext).load(item.getProImage()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into((ImageView) helper.getView(R.id.iv_img));
        // The countdown is formatted only at bind time, so the label changes only when the host
        // rebinds the row.
        String time = XDateUtils.format(item.getCountdown());
        if (mIndex == 0) {
            helper.setText(R.id.tv_time, "距结束 " + time);
            helper.setText(R.id.tv_start, item.getOpenGroupFlag() == 1 ? "免费开团" : "已开团");
        } else {
            helper.setText(R.id.tv_time, "距开始 " + time);
            // A subscribe flag of 1 shows the start-reminder label, 2 shows the cancel-reminder
            // label, and any other value shows the view-details label.
            helper.setText(R.id.tv_start, item.getIsSubscribeMessage() == 1 ? "开始提醒" : item.getIsSubscribeMessage() == 2 ? "取消提醒" : "查看详情");
        }
        helper.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.tv_start);
    }
}
