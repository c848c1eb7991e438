/*
 * Popup telling the user about a group-buy prize. It shows the product's keyword or name and its
 * image, and its OK text either opens the group-buy detail screen or posts an event, depending on
 * the type passed in. Building the dialog sends the read mark for recordId right away, so
 * constructing it marks the record read even if show is never called. The builder-style setters
 * return this. setOkListener replaces the constructor's handler, which drops its repeat-tap guard
 * and its type-based action.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.GroupBuyInfoActivity;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GroupBuyEvent;
import com.cyvilio.plushtoys.bean.GroupBuyHomeGoodsBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XLog;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 中奖信息dialog
 */
public class GroupBuyPrizeDialog extends Dialog {
    private Context mContext;
    private TextView tvOk;
    private TextView tvTitle;
    private ImageView ivImg;
    private GroupBuyHomeGoodsBean mData;
    /**
     * With 0, OK opens GroupBuyInfoActivity; any other value makes OK post GroupBuyEvent(0)
     * instead.
     */
    private int type = 0;

    public GroupBuyPrizeDialog(Context context, int type, GroupBuyHomeGoodsBean bean, String recordId) {
        super(context, R.style.dialog);
        mContext = context;
        this.type = type;
        // Product being shown. It also supplies the group item id passed to the detail screen.
        mData = bean;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Views are then fetched with findViewById rather than ButterKnife, so these private
        // fields are set right after the layout is applied.
        setContentView(R.layout.dialog_group_buy_prize);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        ivImg = findViewById(R.id.iv_img);
        tvOk = findViewById(R.id.tv_ok);
        tvTitle = findViewById(R.id.tv_title);
        // Falls back to the product name when the keyword is null or empty. For example, keyword
        // "" with name "Bear" gives "Bear". The chosen string then passes through
        // CommonUtil.stringEmpty.
        tvTitle.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(bean.getKeyword()) ? bean.getProName() : bean.getKeyword()));
        // Corner radius is 4 here, with CenterCrop applied before the rounding.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(R.mipmap.bg_img_default);
        Glide.with(mContext).load(bean.getProImage()).apply(requestOptions).into(ivImg);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // ClickUtils decides what counts as a repeated tap. A tap it flags does nothing
                // and leaves the dialog open.
                if (ClickUtils.isFastDoubleClickLong()) {
                    return;
                }
                // Reads the constructor's type argument, which holds the same value as the field.
                if (type == 0) {
                    mContext.startActivity(new Intent(mContext, GroupBuyInfoActivity.class)
                            .putExtra("id", mData.getGroupItemId()));
                } else {
                    // Subscribers to GroupBuyEvent on the default EventBus react to this tap; no
                    // screen is opened here.
                    EventBus.getDefault().post(new GroupBuyEvent(0));
                }
                // Runs after either branch, so the dialog closes once the action is started.
                dismiss();
            }
        });
        // Sent during construction, before show, with recordId passed through as given.
        getGroupBuyPrizeRead(recordId);
    }

    /**
     * 已读拼团中奖记录
     */
    private void getGroupBuyPrizeRead(String recordId) {
        // Only onSuccess is overridden, and it just logs a debug line.
        NetWorkRequest.getGroupBuyPrizeRead(this, recordId, new JsonCallback<BaseResult<Boolean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                XLog.d(XLog.LOG_TAG, "标记已读成功");
            }
        });
    }

    public GroupBuyPrizeDialog setButtonText(String text) {
        if (tvOk != null && !TextUtils.isEmpty(text)) {
            tvOk.setText(text);
        }
        return this;
    }

    /**
     * Replaces the constructor's OK handler. The repeat-tap guard, the navigation or event, and
     * the dismiss all stop unless the new listener does them.
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        if (tvOk != null)
            tvOk.setOnClickListener(onClickListener);
    }

    public GroupBuyPrizeDialog setCancelables(boolean cancelables) {
        setCancelable(cancelables);
        return this;
    }
}
