package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cyvilio.plushtoys.R;

/**
 * HintConfirmDialog with a close X: a title, a message, cancel (left) and OK (right) buttons.
 */
public class HintConfirmCloseDialog extends Dialog {
    private TextView tvCancel;
    private TextView tvOk;
    private View ivClose;

    /**
     * Both buttons and the X only dismiss until setOkListener or setCancelListener replaces them.
     */
    public HintConfirmCloseDialog(Context context, String title, String content) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint_confirm_close);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        ivClose = findViewById(R.id.iv_close);
        View.OnClickListener dismissListener = v -> dismiss();
        tvCancel.setOnClickListener(dismissListener);
        tvOk.setOnClickListener(dismissListener);
        ivClose.setOnClickListener(dismissListener);
    }

    public void setShowClose(boolean showClose) {
        ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
    }

    /**
     * The cancel (left) text comes first. Null or empty text keeps the current label.
     */
    public void setButtonText(String cancelText, String okText) {
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
    }

    public void setOkListener(View.OnClickListener onClickListener) {
        tvOk.setOnClickListener(onClickListener);
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        tvCancel.setOnClickListener(onClickListener);
    }
}
