/*
 * Binds the user's group-buy orders in one of three row layouts, chosen by the index given to the
 * constructor. Index 0 shows a live countdown and the number of helpers still missing, 1 shows a
 * shipping note and a view-order button, and 2 shows an optional message and a buy-alone button.
 * The constructor starts a repeating TimeCountTask. Each tick posts message 2 to a Handler, which
 * lowers every item's timeToFinish by one (index 0 only), redraws the list and then calls the
 * optional CallBack. The timer keeps ticking until releaseTimerTimeCount stops it.
 */
package com.cyvilio.plushtoys.adapter;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GroupBuyMineOrderBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.TimeCountTask;
import com.cyvilio.plushtoys.utils.XDateUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 拼团 - 我的订单
 */
public class GroupBuyMineOrderAdapter extends BaseQuickAdapter<GroupBuyMineOrderBean, BaseViewHolder> {
    /**
     * Fixed at construction; it picks the switch branch in convert and decides whether ticks
     * change any data.
     */
    private int mIndex = 0;

    public GroupBuyMineOrderAdapter(List<GroupBuyMineOrderBean> data, int index) {
        super(R.layout.item_group_buy_mine_order, data);
        this.mIndex = index;

        // Runs for every index, so lists with index 1 or 2 are still redrawn on each tick even
        // though none of their items change.
        setTimeCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupBuyMineOrderBean item) {
        // Registers both views with the base adapter's child-click mechanism, so the owner's
        // child-click listener receives taps on the whole row and on the action button.
        helper.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.tv_start);

        // Keywords win when present; a null or empty keywords value falls back to the product
        // name.
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords())?item.getProName() : item.getKeywords()));
        // The "#.#" pattern drops a zero fraction and keeps at most one digit, so 19.0 shows as
        // "19" and 19.56 as "19.6".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        helper.setText(R.id.tv_price, decimalFormat.format(item.getGroupPrice()));
        // The fake price gets a yuan sign and two-place formatting, and the paint flags on the
        // next line strike it through.
        helper.setText(R.id.tv_original_price, "¥" + CommonUtil.decimal(item.getFakePrice()));
        helper.setText(R.id.tv_hintss, CommonUtil.stringEmpty(item.getMessage()));
        ((TextView) helper.getView(R.id.tv_original_price)).setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        Glide.with(mContext).load(item.getImage()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))).placeholder(R.mipmap.bg_img_default)).into((ImageView) helper.getView(R.id.iv_img));

        TextView tvTimeH = helper.getView(R.id.tv_time_h);
        TextView tvTimeM = helper.getView(R.id.tv_time_m);
        TextView tvTimeS = helper.getView(R.id.tv_time_s);
        // The countdown fields are cleared for every row because only index 0 refills them, and a
        // recycled holder would otherwise show an old time.
        tvTimeH.setText("");
        tvTimeM.setText("");
        tvTimeS.setText("");
        // The note text goes back to the default grey here; index 0 switches it to the darker
        // colour.
        helper.setTextColor(R.id.tv_original_num, ContextCompat.getColor(mContext, R.color.all_text9_color));

        // Every optional part is hidden first, so each case below only turns on what its layout
        // needs.
        helper.getView(R.id.lay_time).setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(helper.getView(R.id.lay_time), View.GONE);
        helper.getView(R.id.tv_hint).setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_hint), View.GONE);
        helper.getView(R.id.tv_hints).setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_hints), View.GONE);
        helper.getView(R.id.tv_hintss).setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_hintss), View.GONE);
        helper.getView(R.id.tv_original_num).setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_original_num), View.GONE);
        helper.getView(R.id.lay_price).setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(helper.getView(R.id.lay_price), View.GONE);

        switch (mIndex) {
            case 0:
                // The remaining time is formatted once per field, and parts 0, 1 and 2 of that
                // string fill the hour, minute and second views.
                tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(item.getTimeToFinish()), 0));
                tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(item.getTimeToFinish()), 1));
                tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(item.getTimeToFinish()), 2));

                helper.getView(R.id.tv_hints).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_hints), View.VISIBLE);
                helper.getView(R.id.lay_time).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.getView(R.id.lay_time), View.VISIBLE);
                helper.setTextColor(R.id.tv_original_num, ContextCompat.getColor(mContext, R.color.all_text3_color));
                // Html.fromHtml colours only the missing-helper count, so a remaining number of 3
                // shows "还差3人助力完成" with the 3 in red.
                helper.setText(R.id.tv_original_num, Html.fromHtml("还差<font color='#FF414D'>" + item.getRemainingNumber() + "</font>人助力完成"));
                helper.setText(R.id.tv_start, "邀好友助力");
                helper.getView(R.id.tv_original_num).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_original_num), View.VISIBLE);
                break;
            case 1:

                helper.setText(R.id.tv_original_num, "中奖后24小时发货");
                helper.setText(R.id.tv_start, "查看订单");

                helper.getView(R.id.lay_price).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.getView(R.id.lay_price), View.VISIBLE);
                helper.getView(R.id.tv_original_num).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_original_num), View.VISIBLE);
                // With an order id of 0 the view-order button is hidden.
                if (item.getOrderId() == 0) {
                    helper.getView(R.id.tv_start).setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_start), View.GONE);
                } else {
                    helper.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_start), View.VISIBLE);
                }
                break;
            case 2:
                helper.setText(R.id.tv_start, "单独购买");

                // INVISIBLE rather than GONE keeps the message line's space when the message is
                // empty, so rows keep the same height.
                if (TextUtils.isEmpty(item.getMessage())) {
                    helper.getView(R.id.tv_hintss).setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_hintss), View.INVISIBLE);
                } else {
                    helper.getView(R.id.tv_hintss).setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_hintss), View.VISIBLE);
                }
                helper.getView(R.id.lay_price).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(helper.getView(R.id.lay_price), View.VISIBLE);
                // An isDown value of 1 hides the buy-alone button; any other value shows it.
                if (item.getIsDown() == 1) {
                    helper.getView(R.id.tv_start).setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_start), View.GONE);
                } else {
                    helper.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(helper.getView(R.id.tv_start), View.VISIBLE);
                }

                break;
        }
    }

    // 启动计时
    private Handler mHandlerTimeCount;
    private TimeCountTask taskTimeCount;

    /**
     * Both guards make repeated calls no-ops, so an adapter never runs more than one timer.
     */
    private void setTimeCount() {
        if (null != taskTimeCount) {
            return;
        }

        if (mHandlerTimeCount != null) {
            return;
        }

        /*
         * 轮询
         */
        taskTimeCount = new TimeCountTask(1000, new TimerTask() {
            @Override
            public void run() {
                // run executes on the timer's thread and only posts a message. The item changes
                // and the redraw happen on the thread whose Looper the no-argument Handler took,
                // which is the thread that built the adapter. The handler is created before
                // start(), so the first tick finds it.
                if (mHandlerTimeCount != null) {
                    mHandlerTimeCount.sendEmptyMessage(2);
                }
            }
        });
        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        // Null items are skipped. Each non-zero timeToFinish drops by one per tick
                        // and is clamped at zero, so 2 becomes 1, then 0, then stays 0.
                        for (int i = 0; i < getData().size(); i++) {
                            if (getData().get(i) == null) {
                                continue;
                            }
                            if (mIndex != 0) {
                                continue;
                            }
                            if (getData().get(i).getTimeToFinish() > 0) { // 倒计时时间
                                if ((getData().get(i).getTimeToFinish() - 1) <= 0) {
                                    getData().get(i).setTimeToFinish(0);
                                } else {
                                    getData().get(i).setTimeToFinish(getData().get(i).getTimeToFinish() - 1);
                                }
                            }
                        }
                        // The whole list is redrawn on each tick, not just the rows that changed.
                        notifyDataSetChanged();

                        // The callback fires after every tick, whether or not any item's time
                        // changed.
                        if (callBack != null) {
                            callBack.onCallBack();
                        }
                        break;
                }
            }
        };
        taskTimeCount.start();
    }

    // 释放Handler和Timer
    public void releaseTimerTimeCount() {
        // Nothing happens unless both the task and the handler exist. The fields are not cleared
        // afterward, so setTimeCount will not start a new timer for this adapter.
        if (null != taskTimeCount && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeMessages(0);
            // Passing null removes every pending message and callback, including queued tick
            // messages with what == 2.
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }

    public CallBack callBack;

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops the
     * per-tick callbacks.
     */
    public void setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onCallBack();
    }
}
