/*
 * Stand-in for GrowingIO (not served): the tracking hooks do nothing, except that showDialog
 * still shows the dialog.
 */
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.view.View;

/**
 * Tracking hooks placed next to clicks, visibility changes and dialogs.
 */
public class VdsAgent {

    private VdsAgent() {
    }

    /** Click hook (no-op). */
    public static void onClick(Object listener, View view) {
    }

    /** Visibility hook (no-op). */
    public static void onSetViewVisibility(View view, int visibility) {
    }

    /** Dialog hook: shows the dialog (a no-op when it is already showing). */
    public static void showDialog(Dialog dialog) {
        dialog.show();
    }
}
