/*
 * Untitled, centered dialog announcing that a group buy has been started. It loads a product image
 * with rounded corners and tells the user how many more people to invite, with num shown in a
 * highlighted colour. The window feature is requested before the content is set, and ButterKnife
 * binding happens before any bound view is touched. By default both the OK text and the close icon
 * dismiss the dialog. setOkListener and setCloseListener replace those handlers, and the two
 * builder-style setters return this for chaining.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 发起拼团成功
 */
public class GroupBuyGoodsOpeningDialog extends Dialog {
    private Context mContext;
    private String mImgUrl;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    public GroupBuyGoodsOpeningDialog(Context context, String imgUrl, int num) {
        super(context, R.style.dialog);
        mContext = context;
        mImgUrl = imgUrl;
        // Has to come before setContentView, after which the window's features are fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = View.inflate(context, R.layout.dialog_group_buy_goods_opening, null);
        setContentView(viewDialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        ButterKnife.bind(this, viewDialog);
        // CenterCrop runs first, so the corners (radius 20, no margin, all four) are rounded on
        // the cropped frame. The placeholder shows while the image loads.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(R.mipmap.bg_img_default);
        Glide.with(mContext).load(mImgUrl).apply(requestOptions).into(ivImg);
        // num is concatenated straight into the markup, so for num 2 the coloured span reads 2
        // inside the fixed sentence.
        tvContent.setText(Html.fromHtml("再邀请<font color='#FF414D'>" + num + "</font>人超值商品立马到手"));
        // The default handler reports the click to VdsAgent and then dismisses.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    public GroupBuyGoodsOpeningDialog setButtonText(String text) {
        if (tvOk != null && !TextUtils.isEmpty(text)) {
            tvOk.setText(text);
        }
        return this;
    }

    /**
     * Replaces the default dismiss handler on tvOk, so the new listener must dismiss on its own if
     * closing is wanted.
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        if (tvOk != null)
            tvOk.setOnClickListener(onClickListener);
    }

    /**
     * Same rule for the close icon: after this call, a tap on it closes the dialog only if the
     * given listener does so.
     */
    public void setCloseListener(View.OnClickListener onClickListener) {
        if (ivClose != null)
            ivClose.setOnClickListener(onClickListener);
    }

    public GroupBuyGoodsOpeningDialog setCancelables(boolean cancelables) {
        setCancelable(cancelables);
        return this;
    }
}
