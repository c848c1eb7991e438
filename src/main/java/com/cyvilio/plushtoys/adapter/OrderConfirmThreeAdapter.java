/*
 * Lists the cart lines of one order-confirmation group, showing spec, price and quantity, plus an
 * expected arrival date for presale goods.
 */
package com.cyvilio.plushtoys.adapter;

import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.beans.ShoppingCartBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;

import java.util.List;

public class OrderConfirmThreeAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    private int mOnePosition = 0;
    private int mTwoPosition = 0;

    public OrderConfirmThreeAdapter(@Nullable List<ShoppingCartBean> data, int mOnePosition, int mTwoPosition) {
        super(R.layout.item_order_confirm_three, data);
        this.mOnePosition = mOnePosition;
        this.mTwoPosition = mTwoPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        // Commas become slashes, so a spec of "Red,L" shows as "Red/L".
        helper.setText(R.id.tv_title, "规格：" + CommonUtil.stringEmpty(item.getSpecification()).replaceAll(",", "/"));
        helper.setText(R.id.tv_amount, "¥" + CommonUtil.decimal(item.getTakePrice()));
        helper.setText(R.id.tv_sum, "x" + item.getSum() + "件");
        // The hint is hidden first because rows are recycled; it becomes visible only when the
        // goods have presale info with isPresell equal to 1.
        helper.getView(R.id.tv_hint).setVisibility(View.GONE);
        if (item.getGoods() != null && item.getGoods().getProductPresell() != null) {
            if (item.getGoods().getProductPresell().getIsPresell()==1){
                // XDateUtils.timeStamp formats the presale date as yyyy-MM-dd, and Html.fromHtml
                // parses the font span that colors it red.
                helper.setText(R.id.tv_hint, Html.fromHtml("预计<font color='#FF414D'>"+ XDateUtils.timeStamp(item.getGoods().getProductPresell().getPresellDate(),"yyyy-MM-dd")+"</font>到货"));
                helper.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
            }

        }
    }
}
