/*
 * Binds the same leader and member avatars as the full group-buy member list, but with a compact
 * row layout. When the tag is on, the label is visible on every row rather than only on the
 * leader's. The empty-slot fallback uses its own image.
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
 * 拼团提供助力名称单 - mini
 */
public class GroupBuyOfferedMiniAdapter extends BaseQuickAdapter<GroupBuyOfferedBean, BaseViewHolder> {

    private boolean isShowTag = false;

    public GroupBuyOfferedMiniAdapter(List<GroupBuyOfferedBean> data) {
        super(R.layout.item_group_buy_offered_mini, data);
    }

    /**
     * Redraws all rows so a tag change shows at once on visible rows.
     */
    public void setShowTag(boolean showTag) {
        isShowTag = showTag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyOfferedBean item) {
        // Position 0 gets the leader label and every later position the member label, whatever the
        // item holds.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_title, "团长");
        } else {
            helper.setText(R.id.tv_title, "团员");
        }

        // Unlike the full-size list, every row's label becomes visible here, not only the first.
        if (isShowTag) {
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_title), View.VISIBLE);
        } else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_title), View.GONE);
        }

        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);

        // Only a type of "已完成助力" loads the item's image URL. "省略" shows a fixed image, and
        // anything else, including null, shows this layout's own empty-slot image.
        if (TextUtils.equals(item.getType(), "已完成助力")) {
            Glide.with(mContext).load(item.getImgUrl()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivAvatar);
        } else if (TextUtils.equals(item.getType(), "省略")) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.bg_img_group_buy_defaults);
        } else {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.bg_img_group_buy_defaultss);
        }
    }
}
