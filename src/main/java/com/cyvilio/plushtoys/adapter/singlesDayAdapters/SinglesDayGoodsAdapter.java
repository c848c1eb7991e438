/*
 * Binds one singles-day product card: the image with a placeholder, the keywords as the title, and
 * the activity price prefixed with a yen sign. A medal overlay is loaded from a constant address.
 * Tapping the card opens GoodsDetailsActivity for that product.
 */
package com.cyvilio.plushtoys.adapter.singlesDayAdapters;

import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.GoodsDetailsActivity;
import com.cyvilio.plushtoys.adapter.BaseDelegateAdapter;
import com.cyvilio.plushtoys.adapter.ViewHolder;
import com.cyvilio.plushtoys.bean.CollectGoodsBean;
import com.cyvilio.plushtoys.constant.Constant;
import com.cyvilio.plushtoys.utils.CommonUtil;

public class SinglesDayGoodsAdapter extends BaseDelegateAdapter<CollectGoodsBean> {
    public SinglesDayGoodsAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_goods;
    }

    @Override
    public void convert(ViewHolder holder, CollectGoodsBean data, int position) {
        // Every field is read through getProductInfo(), so a card needs that object present on its
        // bean.
        holder.setNetImagePlace(mContext, R.id.singles_goods_iv, data.getProductInfo().getImages())
                .setText(R.id.singles_goods_tv, data.getProductInfo().getKeywords())
                .setText(R.id.singles_goods_price_tv, "¥" + CommonUtil.decimal(data.getProductInfo().getActivityPrice()));
        // The overlay image is the same for every card but is requested through Glide again on
        // each bind.
        Glide.with(mContext).load(Constant.ACTIVITYLISTMEDAL).into((ImageView) holder.getView(R.id.singles_goods_bottom_bg_iv));
        holder.setOnItemClickListener(view -> {
            // The detail screen receives the product's getPro_ID value under the "id" extra.
            mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", data.getProductInfo().getPro_ID()));
        });
    }
}
