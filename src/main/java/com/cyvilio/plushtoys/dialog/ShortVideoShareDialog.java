package com.cyvilio.plushtoys.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

/**
 * Shares a short video's goods: a card of its image and name, to a WeChat chat or to Moments.
 */
public class ShortVideoShareDialog extends ShopShareDialog {

    public ShortVideoShareDialog(Context context, GoodsBean item) {
        super(context, null, item.getBrandID());
        Glide.with(context).load(item.getImages()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivImg);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords()) ? item.getProductName() : item.getKeywords()));
        tvTitle.setVisibility(View.VISIBLE);
    }
}
