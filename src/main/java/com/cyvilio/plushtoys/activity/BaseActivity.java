package com.cyvilio.plushtoys.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvilio.plushtoys.utils.ActivityTaskManager;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the ButterKnife screens: a white status bar with dark text above the content.
 * onCreate sets the layout from getLayoutId(), binds the views, then calls initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        ActivityTaskManager.getInstance().putActivity(getClass().getSimpleName(), this);
        initStatusBar();
        initView();
        initData();
    }

    /** A white status bar with dark text above the content. */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(Color.WHITE)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    /** Layout resource of the screen. */
    protected abstract int getLayoutId();

    /** Sets up the views; runs before initData(). */
    protected abstract void initView();

    /** Loads the screen's data; empty by default. */
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        ActivityTaskManager.getInstance().dropActivity(this);
    }
}
