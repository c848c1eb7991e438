/*
 * Lists the coupons handed in by the caller at the bottom of the screen, each row showing amount,
 * minimum spend, remark, validity and a claim button. A tap on a row's button reaches the
 * item-child listener, which claims only coupons whose status is 0. receive sends the request and,
 * on success, flips that coupon to 1 and redraws its row. The adapter and the listener share the
 * same list, so the position from the tap indexes the caller's list directly.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XToast;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 领取优惠券: the shop's coupons, each with a claim button; a claimed one shows "已领取".
 */
public class GoodsDetailsReceiveCouponDialog extends Dialog {

    public GoodsDetailsReceiveCouponDialog(Context context, List<CouponBean> coupons) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_receive_coupon);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CouponAdapter adapter = new CouponAdapter(coupons);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Status 0 is unclaimed; taps on a claimed coupon (status 1) do nothing, so the
                // claim request is not sent again for it from this dialog.
                CouponBean coupon = coupons.get(position);
                if (coupon.getGetStatus() == 0) {
                    receive(coupon, adapter, position);
                }
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The dialog is the request tag, and the coupon is named to the server by its group, not by
     * its position.
     */
    private void receive(CouponBean coupon, CouponAdapter adapter, int position) {
        NetWorkRequest.getCoupon(this, coupon.getCouponGroup(), new JsonCallback<BaseResult<Boolean>>(getContext()) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                // The change is made to the caller's own bean, so the list passed in also shows
                // the coupon as claimed afterwards.
                coupon.setGetStatus(1);
                adapter.notifyItemChanged(position);
                XToast.toast(getContext(), CommonUtil.stringEmpty(response.body().getMsg()));
            }
        });
    }

    private static class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
        CouponAdapter(List<CouponBean> data) {
            super(R.layout.item_receive_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponBean item) {
            // Routes taps on the claim button to the item-child listener set in the constructor.
            helper.addOnClickListener(R.id.tv_get);
            helper.setText(R.id.tv_money, "¥" + CommonUtil.decimal(item.getTheMoney()));
            // Minimum spend, for example 满100可用 for a coupon usable from 100.
            helper.setText(R.id.tv_explain, "满" + item.getMoneyLimit() + "可用");
            helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getRemark()));
            helper.setText(R.id.tv_date, CommonUtil.stringEmpty(item.getBeginTime()) + " 至 " + CommonUtil.stringEmpty(item.getEndTime()));
            helper.setText(R.id.tv_get, item.getGetStatus() == 0 ? "立即领取" : "已领取");
        }
    }
}
