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
 * 提示框: one message and one button.
 */
public class HintDialog extends Dialog {
    private TextView tvContent;
    private TextView tvOk;

    /**
     * The button only dismisses until setOkListener replaces it.
     */
    public HintDialog(Context context, String content) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        tvContent = findViewById(R.id.tv_content);
        tvOk = findViewById(R.id.tv_ok);
        tvContent.setText(content);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty text keeps the current label.
     */
    public void setButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvOk.setText(text);
        }
    }

    /**
     * After this call the button no longer dismisses unless the new listener does.
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        tvOk.setOnClickListener(onClickListener);
    }
}
