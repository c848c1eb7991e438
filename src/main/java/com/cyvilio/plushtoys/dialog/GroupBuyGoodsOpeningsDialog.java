/*
 * Untitled, centered dialog confirming that a group has been opened. It shows a product image with
 * rounded corners and a fixed highlighted message, and it dismisses from the lay_ok frame or the
 * iv_close icon. The constructor requests the window feature, sets the inflated content and binds
 * the views before touching them. iv_close reaches onViewClicked through the generated binding,
 * while lay_ok gets a listener here that setOkListener can replace.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 开团成功
 */
public class GroupBuyGoodsOpeningsDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.lay_ok)
    FrameLayout layOk;

    /**
     * imgUrl is only handed to Glide and is not kept on the dialog.
     */
    public GroupBuyGoodsOpeningsDialog(Context context, String imgUrl) {
        super(context, R.style.dialog);
        mContext = context;
        // Must precede setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = View.inflate(context, R.layout.dialog_group_buy_goods_openings, null);
        setContentView(viewDialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        ButterKnife.bind(this, viewDialog);
        // Cropping before rounding keeps the rounded corners on the final frame, with radius 20
        // and no margin.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(R.mipmap.bg_img_default);
        Glide.with(mContext).load(imgUrl).apply(requestOptions).into(ivImg);
        tvContent.setText(Html.fromHtml("只差一步就可以<font color='#FF1C43'>免费拿</font>啦！"));
        // The default handler reports the click to VdsAgent and then dismisses.
        layOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    /**
     * Overwrites the default dismiss listener on lay_ok, so the caller's listener must dismiss if
     * closing is wanted.
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        if (layOk != null)
            layOk.setOnClickListener(onClickListener);
    }

    public GroupBuyGoodsOpeningsDialog setCancelables(boolean cancelables) {
        setCancelable(cancelables);
        return this;
    }


    /**
     * Called by the binding's debounced listener. Only iv_close is handled, and any other id does
     * nothing.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
