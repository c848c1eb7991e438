/*
 * Binds one singles-day coupon per delegate cell and lets a tap claim it. Binding first picks the
 * unclaimed or claimed style from isPicked, then fills the amount, remark, spend limit, daily
 * quota and a date range formatted from the begin and end timestamps. A tap sends getCoupon for
 * the coupon group. On success the bean is marked picked, and the holder is restyled in place if
 * it still shows that bean. The bean stored as the itemView tag is what links the late answer to
 * the right holder.
 */
package com.cyvilio.plushtoys.adapter.singlesDayAdapters;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.BaseDelegateAdapter;
import com.cyvilio.plushtoys.adapter.ViewHolder;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.SinglesDayCouponBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.XDateUtils;

public class SinglesDayCouponAdapter extends BaseDelegateAdapter<SinglesDayCouponBean> {
    public SinglesDayCouponAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_coupon;
    }

    @Override
    public void convert(ViewHolder holder, SinglesDayCouponBean data, int position) {
        //0，未领取 1，已领取
        if (data.getIsPicked() == 0){
            holder.setBackgroundResource(R.id.singles_day_coupon_bg_iv , R.mipmap.quan_weilingqu);
            holder.setText(R.id.singles_day_coupon_get_state_tv , "立即领取");
            ((TextView) holder.getView(R.id.singles_day_coupon_r_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
            ((TextView) holder.getView(R.id.singles_day_coupon_price_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
            ((TextView) holder.getView(R.id.singles_day_money_limit_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
            ((TextView) holder.getView(R.id.singles_day_money_limit_tv)).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.getView(R.id.singles_day_get_num_limit_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
            ((TextView) holder.getView(R.id.singles_day_coupon_remark_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_remark));
            ((TextView) holder.getView(R.id.singles_day_end_time)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.getView(R.id.singles_day_coupon_get_state_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));

        }else {
            holder.setBackgroundResource(R.id.singles_day_coupon_bg_iv , R.mipmap.quan_yilingqu);
            holder.setText(R.id.singles_day_coupon_get_state_tv , "已领取");
            ((TextView) holder.getView(R.id.singles_day_coupon_r_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.getView(R.id.singles_day_coupon_price_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.getView(R.id.singles_day_money_limit_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_goods_bg));
            ((TextView) holder.getView(R.id.singles_day_money_limit_tv)).setBackgroundColor(mContext.getResources().getColor(R.color.singles_time_gray));
            ((TextView) holder.getView(R.id.singles_day_get_num_limit_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_time_gray));
            ((TextView) holder.getView(R.id.singles_day_coupon_remark_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.getView(R.id.singles_day_end_time)).setTextColor(mContext.getResources().getColor(R.color.singles_time_gray));
            ((TextView) holder.getView(R.id.singles_day_coupon_get_state_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // Text is filled after styling and does not depend on it. For example, a spend limit of
        // 100 and a quota of 2 give 满100元可用 and 每日可领取2张. The validity line joins two yyyy-MM-dd
        // dates with "-".
        holder.setText(R.id.singles_day_coupon_price_tv , data.getTheMoney())
                .setText(R.id.singles_day_coupon_remark_tv , data.getRemark())
                .setText(R.id.singles_day_money_limit_tv , "满"+data.getMoneyLimit()+"元可用")
                .setText(R.id.singles_day_get_num_limit_tv , "每日可领取"+data.getGetNumLimit()+"张")
                .setText(R.id.singles_day_end_time , "有效期："+ XDateUtils.timeStamp(data.getBeginTime(), "yyyy-MM-dd") + "-" + XDateUtils.timeStamp(data.getEndTime(), "yyyy-MM-dd"));

        // The holder remembers the coupon it shows, so a late claim answer finds a recycled holder.
        holder.itemView.setTag(data);
        // The listener captures this bind's bean and holder; a later bind installs a new one.
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the click listener itself serves as the request tag
                NetWorkRequest.getCoupon(this, data.getCouponGroup(), new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        // Updating the bean makes later binds show claimed; the holder is restyled
                        // directly instead of calling notify, unless it now shows another coupon.
                        data.setIsPicked(1);
                        // The comparison is by identity. If the holder was rebound to another
                        // coupon before the answer came back, restyling is skipped, while the
                        // original bean still shows as claimed on its next bind.
                        if (holder.itemView.getTag() != data) return;
                        // These calls repeat the claimed branch of convert; change both together
                        // so a claimed coupon looks the same whether it was just tapped or
                        // rebound.
                        holder.setBackgroundResource(R.id.singles_day_coupon_bg_iv , R.mipmap.quan_yilingqu);
                        holder.setText(R.id.singles_day_coupon_get_state_tv , "已领取");
                        ((TextView) holder.getView(R.id.singles_day_coupon_r_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
                        ((TextView) holder.getView(R.id.singles_day_coupon_price_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
                        ((TextView) holder.getView(R.id.singles_day_money_limit_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_goods_bg));
                        ((TextView) holder.getView(R.id.singles_day_money_limit_tv)).setBackgroundColor(mContext.getResources().getColor(R.color.singles_time_gray));
                        ((TextView) holder.getView(R.id.singles_day_get_num_limit_tv)).setTextColor(mContext.getResources().getColor(R.color.singles_time_gray));
                        ((TextView) holder.getView(R.id.singles_day_coupon_remark_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
                        ((TextView) holder.getView(R.id.singles_day_end_time)).setTextColor(mContext.getResources().getColor(R.color.singles_time_gray));
                        ((TextView) holder.getView(R.id.singles_day_coupon_get_state_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                });
            }
        });
    }
}
