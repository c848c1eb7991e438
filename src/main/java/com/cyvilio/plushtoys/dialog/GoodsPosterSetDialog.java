/*
 * Builds a share card from one product: name, price and image, with a placeholder until Glide
 * loads it. The share button renders the card view lay_poster into a bitmap at that moment, passes
 * it to WXShareUtil.shareImage, then closes; cancel only closes.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GoodsDetailBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.WXShareUtil;

/**
 * 商品海报: the goods picture, name and price on a card, shared as an image to a WeChat chat.
 */
public class GoodsPosterSetDialog extends Dialog {

    public GoodsPosterSetDialog(Context context, GoodsDetailBean.ProductInfoBean info) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_poster_set);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // Final so the share listener can capture it; it holds the whole card, not just the
        // picture.
        final View layPoster = findViewById(R.id.lay_poster);
        ((TextView) findViewById(R.id.tv_title)).setText(CommonUtil.stringEmpty(info.getProductName()));
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + CommonUtil.decimal(info.getTakePrice()));
        Glide.with(context).load(info.getImages()).placeholder(R.mipmap.bg_img_default).into((ImageView) findViewById(R.id.iv_img));
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is taken at tap time, so if the image has not loaded yet the
                // placeholder is what gets shared.
                WXShareUtil.shareImage(CommonUtil.view2Bitmap(layPoster), true);
                dismiss();
            }
        });
    }
}
