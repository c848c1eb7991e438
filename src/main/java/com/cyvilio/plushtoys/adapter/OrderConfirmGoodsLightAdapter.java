/*
 * Shows each GoodsBean as a rounded thumbnail with an optional sale-state badge. Tapping the image
 * opens GoodsDetailsActivity for that product, unless jumping was turned off through the
 * two-argument constructor.
 */
package com.cyvilio.plushtoys.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.GoodsDetailsActivity;
import com.cyvilio.plushtoys.beans.GoodsBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderConfirmGoodsLightAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    //是否允许跳转
    private boolean isCanJump = true;
    /**
     * The one-argument form keeps jumping enabled.
     */
    public OrderConfirmGoodsLightAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_goods_light, data);
    }

    public OrderConfirmGoodsLightAdapter(@Nullable List<GoodsBean> data,boolean isCanJump) {
        super(R.layout.item_goods_light, data);
        this.isCanJump=isCanJump;
    }


    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {
        // Center crop runs before rounding, so the corners are cut on the cropped bitmap, with
        // radius 10 and margin 0 on all corners; a placeholder shows while the image loads.
        Glide.with(mContext).load(item.getImages()).apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))).placeholder(R.mipmap.bg_img_default)).into((ImageView) helper.getView(R.id.iv_img));

        if (item.getProductBusinessInfo() != null) {
            // Only business status 2 shows the badge, with its background from
            // getGoodsStateCircularBg and the status name in brackets; any other status, or a
            // missing info object, hides it.
            if (item.getProductBusinessInfo().getBusinessStatus() == 2) {
                helper.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.tv_sale, CommonUtil.getGoodsStateCircularBg(item.getProductBusinessInfo().getBusinessStatus()));
                helper.setText(R.id.tv_sale, "【" + CommonUtil.stringEmpty(item.getProductBusinessInfo().getBusinessStatusName()) + "】");
            } else {
                helper.getView(R.id.tv_sale).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_sale).setVisibility(View.GONE);
        }
        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCanJump){
                    // The product id goes under the extra key "id", and isCanJump is checked at
                    // tap time, not at bind time.
                    mContext.startActivity(new Intent(mContext,GoodsDetailsActivity.class).putExtra("id",item.getPro_ID()));
                }
            }
        });
    }
}
