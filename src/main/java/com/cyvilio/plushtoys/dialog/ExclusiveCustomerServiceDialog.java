/*
 * Shows a contact card with close and call buttons. Both buttons dismiss the dialog first, and
 * call then hands the fixed number in PHONE to CommonUtil.CALL with the context passed to the
 * constructor.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.utils.CommonUtil;

/**
 * 专属客服: the supplier settlement customer-service contact card, with a call button.
 */
public class ExclusiveCustomerServiceDialog extends Dialog {
    /**
     * The only number the call button uses; it is a constant, not loaded at run time.
     */
    private static final String PHONE = "13000000000";

    public ExclusiveCustomerServiceDialog(final Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exclusive_customer_service);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The constructor's context is declared final so this listener can capture it.
                CommonUtil.CALL(context, PHONE);
            }
        });
    }
}
