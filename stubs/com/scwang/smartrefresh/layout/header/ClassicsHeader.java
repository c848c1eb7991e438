/*
 * Stand-in for SmartRefreshLayout 1.x (not served): the classic text header.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * A header placed as a child of SmartRefreshLayout; the layout shows it above the content while
 * pulled or refreshing and sets its text to the state.
 */
public class ClassicsHeader extends AppCompatTextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight(SmartUtil.dp2px(60));
    }
}
