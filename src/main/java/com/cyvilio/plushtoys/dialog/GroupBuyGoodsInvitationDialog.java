/*
 * Full-width, centered, untitled dialog that shows a fixed invitation message with parts
 * highlighted in colour. Either its OK text or its close icon closes it. The constructor inflates
 * the layout, binds the fields through ButterKnife, and only then fills the text and sets the OK
 * handler. setButtonText and setCancelables return the dialog for chaining, while setOkListener
 * replaces the default close-on-click handler.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;

/**
 * 邀请拼团
 */
public class GroupBuyGoodsInvitationDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    public GroupBuyGoodsInvitationDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        // Must come before setContentView, because Android rejects window feature requests once
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = View.inflate(context, R.layout.dialog_group_buy_goods_invitation, null);
        setContentView(viewDialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // Runs the generated binding against the inflated view. tvContent and tvOk are null before
        // this line, so every step below depends on it.
        ButterKnife.bind(this, viewDialog);
        // Html.fromHtml turns the font tags into colour spans, so only the tagged phrases are
        // coloured.
        tvContent.setText(Html.fromHtml("发送<font color='#FF414D'>微信群聊</font> 助力成功率高达<font color='#FF414D'>90%</font>"));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    public GroupBuyGoodsInvitationDialog setButtonText(String text) {
        // An empty or null text leaves the layout's own button label in place.
        if (tvOk != null && !TextUtils.isEmpty(text)) {
            tvOk.setText(text);
        }
        return this;
    }

    /**
     * Replaces the constructor's dismiss listener rather than adding to it. A caller that still
     * wants the dialog to close must call dismiss itself.
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        if (tvOk != null)
            tvOk.setOnClickListener(onClickListener);
    }

    public GroupBuyGoodsInvitationDialog setCancelables(boolean cancelables) {
        setCancelable(cancelables);
        return this;
    }


    /**
     * The generated binding calls this from iv_close. The switch gives any other id no effect.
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
