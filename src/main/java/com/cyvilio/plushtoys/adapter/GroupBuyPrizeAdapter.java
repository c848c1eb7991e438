/*
 * Binds the winner list: each row loads the avatar over a placeholder and shows name, phone and
 * lottery time. The divider under the last row is hidden. Taps on the whole row go to the owner
 * through the base adapter's child-click listener.
 */
package com.cyvilio.plushtoys.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GroupBuyWinningBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 拼团 - 中奖名单
 */
public class GroupBuyPrizeAdapter extends BaseQuickAdapter<GroupBuyWinningBean, BaseViewHolder> {
    public GroupBuyPrizeAdapter(List<GroupBuyWinningBean> data) {
        super(R.layout.item_group_buy_prize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyWinningBean item) {
        // Makes taps on the whole row reach the owner's child-click listener.
        helper.addOnClickListener(R.id.lay_all);

        // The last data position hides its divider: with 5 items, position 4 meets 4 >= 5 - 1.
        // INVISIBLE keeps the row height the same as the others.
        if (helper.getLayoutPosition() >= getData().size() - 1) {
            helper.getView(R.id.line).setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(helper.getView(R.id.line), View.INVISIBLE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(helper.getView(R.id.line), View.VISIBLE);
        }

        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        Glide.with(mContext).load(item.getWxImage()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivAvatar);
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getWxName()));
        helper.setText(R.id.tv_phone, CommonUtil.stringEmpty(item.getPhone()));
        helper.setText(R.id.tv_balance, CommonUtil.stringEmpty(item.getLotteryTimeStr()));
    }
}
