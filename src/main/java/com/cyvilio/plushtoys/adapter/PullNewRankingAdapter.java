/*
 * Binds earnings-ranking rows from PullNewBarrageBean items: an avatar via Glide, a user name, an
 * HTML-formatted amount and a rank number derived from the row's position. The last row hides its
 * divider and every other row shows it. Both states are set on each bind, so reused holders carry
 * no stale visibility.
 */
package com.cyvilio.plushtoys.adapter;

import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.PullNewBarrageBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PullNewRankingAdapter extends BaseQuickAdapter<PullNewBarrageBean, BaseViewHolder> {

    public PullNewRankingAdapter(List<PullNewBarrageBean> data) {
        super(R.layout.item_pull_new_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PullNewBarrageBean item) {
        CircleImageView img = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(item.getWxImg())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(img);
        // The amount, formatted by CommonUtil.decimal, is wrapped in a font tag so only the number
        // is drawn in red inside the fixed surrounding text.
        helper.setText(R.id.tv_amount, Html.fromHtml("已赚 <font color='#FF153F'>" + CommonUtil.decimal(item.getAmount()) + "</font> 元"));
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getUserName()));
        // Rank is layout position plus 4: row 0 shows 4 and row 1 shows 5.
        helper.setText(R.id.tv_ranking, "" + (helper.getLayoutPosition() + 4));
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
