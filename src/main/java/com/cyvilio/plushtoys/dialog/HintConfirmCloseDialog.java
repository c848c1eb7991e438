package com.cyvilio.plushtoys.dialog;

import android.content.Context;
import android.view.View;

import com.cyvilio.plushtoys.R;

/**
 * HintConfirmDialog with a close X: a title, a message, cancel (left) and OK (right) buttons.
 */
public class HintConfirmCloseDialog extends HintConfirmDialog {
    private View ivClose;

    /**
     * Both buttons and the X only dismiss until setOkListener or setCancelListener replaces them.
     */
    public HintConfirmCloseDialog(Context context, String title, String content) {
        super(context, title, content, R.layout.dialog_hint_confirm_close);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());
    }

    public void setShowClose(boolean showClose) {
        ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
    }
}
