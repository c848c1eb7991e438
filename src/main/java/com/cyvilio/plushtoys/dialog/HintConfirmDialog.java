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
 * 确认提示框: a title, a message and two buttons, cancel on the left and OK on the right.
 */
public class HintConfirmDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;

    /**
     * Both buttons only dismiss until setOkListener or setCancelListener replaces them.
     */
    public HintConfirmDialog(Context context, String title, String content) {
        this(context, title, content, R.layout.dialog_hint_confirm);
    }

    protected HintConfirmDialog(Context context, String title, String content, int layoutId) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvTitle.setText(title);
        tvContent.setText(content);
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tvCancel.setOnClickListener(dismissListener);
        tvOk.setOnClickListener(dismissListener);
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

    /**
     * After this call OK no longer dismisses unless the new listener does.
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        tvOk.setOnClickListener(onClickListener);
    }

    /**
     * After this call cancel no longer dismisses unless the new listener does.
     */
    public void setCancelListener(View.OnClickListener onClickListener) {
        tvCancel.setOnClickListener(onClickListener);
    }
}
