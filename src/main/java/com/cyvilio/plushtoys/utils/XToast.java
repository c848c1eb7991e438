package com.cyvilio.plushtoys.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class XToast {

    /** Shows a short toast with the message. */
    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
