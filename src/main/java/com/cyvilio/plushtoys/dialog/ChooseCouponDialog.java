/*
 * Shows a full-width dialog at the bottom of the screen that lists the given coupons, one text row
 * each, in a shared list layout whose title is set to 优惠券. The rows only display; no item click is
 * handled and no coupon is handed back to the caller.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 优惠券: the goods' coupons with their amount, threshold and validity.
 */
public class ChooseCouponDialog extends Dialog {

    public ChooseCouponDialog(Context context, ArrayList<CouponBean> data, int type) {
        super(context, R.style.dialog);
        // requestWindowFeature must run before setContentView, which would otherwise throw; the
        // window size and gravity are set afterward.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        ((TextView) findViewById(R.id.tv_title)).setText("优惠券");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_dialog_list, data) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                // Each row joins amount, threshold and date range in that order; a coupon with a
                // money limit of 100 reads 满100可用 between the amount and the dates, which pass
                // through stringEmpty before joining.
                helper.setText(R.id.tv_title, "¥" + CommonUtil.decimal(item.getTheMoney()) + "  满" + item.getMoneyLimit() + "可用  "
                        + CommonUtil.stringEmpty(item.getBeginTime()) + " - " + CommonUtil.stringEmpty(item.getEndTime()));
            }
        });
    }
}
