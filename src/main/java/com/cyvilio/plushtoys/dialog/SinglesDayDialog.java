package com.cyvilio.plushtoys.dialog;

import android.content.Context;

/**
 * The Singles-Day activity rules, with one button that closes them.
 */
public class SinglesDayDialog extends HintDialog {

    public SinglesDayDialog(Context context, String activityDesc) {
        super(context, activityDesc);
        setButtonText("我知道了");
    }
}
