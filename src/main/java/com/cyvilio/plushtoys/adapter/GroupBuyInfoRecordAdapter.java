/*
 * Binds rows of a group-buy winning record: each row loads the avatar with Glide over a default
 * placeholder, then fills in name, level tag and lottery time. The level tag's visibility depends
 * on one adapter-wide type value, so setType changes it for every row at once.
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
 * 拼团 - 中奖记录
 */
public class GroupBuyInfoRecordAdapter extends BaseQuickAdapter<GroupBuyWinningBean, BaseViewHolder> {
    // 0 时显示等级标签，其他值隐藏
    private int mType = 0;

    public GroupBuyInfoRecordAdapter(List<GroupBuyWinningBean> data) {
        super(R.layout.item_group_buy_info_record, data);
    }

    /**
     * The whole list is redrawn so rows already on screen pick up the new tag visibility, not only
     * rows bound later.
     */
    public void setType(int type) {
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyWinningBean item) {
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        Glide.with(mContext).load(item.getWxImage()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivAvatar);
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getWxName()));
        helper.setText(R.id.tv_tag, CommonUtil.stringEmpty(item.getLevel()));
        helper.setText(R.id.tv_time, CommonUtil.stringEmpty(item.getLotteryTimeStr()));

        // Both branches set visibility because holders are recycled, and a row could otherwise
        // keep the state of the item it showed before.
        if (mType == 0) {
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_tag), View.VISIBLE);
        } else {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_tag), View.GONE);
        }
    }
}
