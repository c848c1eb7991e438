/*
 * Stand-in for Android-PickerView (not served): the wheel-change callback of the options picker.
 */
package com.bigkoo.pickerview.listener;

/**
 * Called whenever a wheel of the options picker changes.
 */
public interface OnOptionsSelectChangeListener {

    /**
     * Receives the current index of each wheel.
     */
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
