/*
 * Shows a bottom share sheet with WeChat friend, Moments and cancel buttons. Only cancel is wired
 * here. The two share buttons do nothing until setWechatListener and setWechatMomentsListener are
 * called, and those listeners must dismiss the dialog themselves.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyvilio.plushtoys.R;

/**
 * 拉新分享弹框: WeChat friend or Moments; the callers dismiss it from their listeners.
 */
public class PullNewShareDialog extends Dialog {

    public PullNewShareDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set on the window before the content, so the sheet uses the ChooseStyle animations when
        // it opens and closes.
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_pull_new_share);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener on the button; each call looks the view up again.
     */
    public void setWechatListener(View.OnClickListener listener) {
        findViewById(R.id.tv_wechat).setOnClickListener(listener);
    }

    public void setWechatMomentsListener(View.OnClickListener listener) {
        findViewById(R.id.tv_wechat_moments).setOnClickListener(listener);
    }
}
