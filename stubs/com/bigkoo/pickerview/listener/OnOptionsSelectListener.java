/*
 * Stand-in for Android-PickerView (not served): the confirm callback of the options picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when the user confirms the options picker.
 */
public interface OnOptionsSelectListener {

    /**
     * Receives the selected index of each wheel and the picker's content view.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
