/*
 * Binds invitee records from a list of PullNewInviteBean into list rows: an avatar loaded by
 * Glide, three text fields passed through CommonUtil.stringEmpty, and a divider line. The divider
 * is hidden only on the last row. Both outcomes are set on every bind because RecyclerView reuses
 * view holders, so a reused row would otherwise keep the previous row's state.
 */
package com.cyvilio.plushtoys.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.PullNewInviteBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PullNewInviteAdapter extends BaseQuickAdapter<PullNewInviteBean, BaseViewHolder> {

    public PullNewInviteAdapter(List<PullNewInviteBean> data) {
        super(R.layout.item_pull_new_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PullNewInviteBean item) {
        CircleImageView img = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(item.getWxImg())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(img);
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getNickName()));
        helper.setText(R.id.tv_phone, CommonUtil.stringEmpty(item.getNewBorn()));
        helper.setText(R.id.tv_time, CommonUtil.stringEmpty(item.getCreateTime()));

        // Last-row check: with 5 items, position 4 gives 4 + 1 >= 5, so the divider is hidden;
        // INVISIBLE keeps the line's space in the layout, so the last row has the same height as
        // the others.
        if (helper.getLayoutPosition() + 1 >= getData().size()) {
            View line = helper.getView(R.id.line);
            line.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(line, View.INVISIBLE);
        } else {
            View line = helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
        }
    }
}
