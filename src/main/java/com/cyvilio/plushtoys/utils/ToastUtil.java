package com.cyvilio.plushtoys.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts where no Context is at hand; they use the application context.
 */
public class ToastUtil {

    /** Shows an error message as a short toast. */
    public static void error(String msg) {
        Toast.makeText(appContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** The running application, as the framework's ActivityThread knows it. */
    @SuppressLint("PrivateApi")
    static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application", e);
        }
    }
}
