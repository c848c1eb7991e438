/*
 * Binds the member avatars of a group buy: the first layout position is labelled as the leader
 * (团长) and every other position as a member (团员). When the tag is shown, only the leader label is
 * visible. The avatar source depends on the item's type string.
 */
package com.cyvilio.plushtoys.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GroupBuyOfferedBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 拼团提供助力名称单
 */
public class GroupBuyOfferedAdapter extends BaseQuickAdapter<GroupBuyOfferedBean, BaseViewHolder> {

    private boolean isShowTag = false;

    public GroupBuyOfferedAdapter(List<GroupBuyOfferedBean> data) {
        super(R.layout.item_group_buy_offered, data);
    }

    /**
     * Redraws every row so the label visibility changes right away for rows already on screen.
     */
    public void setShowTag(boolean showTag) {
        isShowTag = showTag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyOfferedBean item) {
        // The label depends only on layout position, not on the item, so position 0 is always
        // treated as the leader.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_title, "团长");
        } else {
            helper.setText(R.id.tv_title, "团员");
        }

        if (isShowTag) {
            if (helper.getLayoutPosition() == 0) {
                helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_title), View.VISIBLE);
            } else {
                // INVISIBLE keeps the empty label's space, so member avatars stay level with the
                // leader's.
                helper.getView(R.id.tv_title).setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_title), View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_title), View.GONE);
        }

        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);

        // Only a type equal to "已完成助力" loads the member's image URL. "省略" shows a fixed image, and
        // any other value, including null, shows the empty-slot default.
        if (TextUtils.equals(item.getType(), "已完成助力")) {
            Glide.with(mContext).load(item.getImgUrl()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivAvatar);
        } else if (TextUtils.equals(item.getType(), "省略")) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.bg_img_group_buy_defaults);
        } else {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.bg_img_group_buy_default);
        }
    }
}
