/*
 * An AppCompatTextView subclass that adds no behaviour; its three constructors only pass through
 * to the superclass, so it can be created in code or inflated from layout XML.
 */
package com.cyvilio.plushtoys.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The TextView of the amounts on the referral podium.
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
