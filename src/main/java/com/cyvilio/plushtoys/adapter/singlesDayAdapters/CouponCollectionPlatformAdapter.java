/*
 * Binds platform coupon rows showing the amount, minimum spend, claim quota, expiry and usage
 * scope. The action button takes one of two styles from the received flag. Its click goes to the
 * host through BaseQuickAdapter's child-click mechanism, so this adapter does no claiming itself.
 */
package com.cyvilio.plushtoys.adapter.singlesDayAdapters;

import android.text.Html;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.CouponCollectionPlatformBean;

import java.util.List;

public class CouponCollectionPlatformAdapter extends BaseQuickAdapter<CouponCollectionPlatformBean, BaseViewHolder> {

    public CouponCollectionPlatformAdapter(List<CouponCollectionPlatformBean> data) {
        super(R.layout.item_coupon_collection_platform, data);
    }

    @Override
    protected void convert(BaseViewHolder itemHolder, CouponCollectionPlatformBean item) {
        // Registering the button lets the adapter's item-child click listener receive taps on it.
        itemHolder.addOnClickListener(R.id.item_coupon_getting_tv);

        // Concatenating with "" yields a String, so the CharSequence overload of setText is used
        // whatever type the getter returns.
        itemHolder.setText(R.id.tv_money, item.getTheMoney() + "");
        itemHolder.setText(R.id.tv_explain, "满" + item.getMoneyLimit() + "元可用");
        // Html.fromHtml colours only the received count: with a limit of 3 and 1 received, the row
        // reads 可领3张，已领1张 with the 1 in red.
        itemHolder.setText(R.id.tv_title, Html.fromHtml("可领" + item.getGetNumLimit() + "张，已领<font color='#FF3D33'>" + item.getReceivedNum() + "</font>张"));
        itemHolder.setText(R.id.tv_date, item.getExpireTimeStr() + "");
        itemHolder.setText(R.id.item_coupon_limit, "使用范围：" + item.getLimitModeStr());

        // Only a value of 1 counts as received. Each branch sets text, background and colour, so a
        // recycled row never keeps the other state's look.
        if (item.getReceived() == 1) {
            itemHolder.setText(R.id.item_coupon_getting_tv, "去使用");
            itemHolder.setBackgroundRes(R.id.item_coupon_getting_tv, R.drawable.theme_weak_null_button_r23);
            itemHolder.setTextColor(R.id.item_coupon_getting_tv, ContextCompat.getColor(mContext, R.color.theme_dominant_color));
        } else {
            itemHolder.setText(R.id.item_coupon_getting_tv, "一键领取");
            itemHolder.setBackgroundRes(R.id.item_coupon_getting_tv, R.drawable.layout_red_circular_btn);
            itemHolder.setTextColor(R.id.item_coupon_getting_tv, ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
