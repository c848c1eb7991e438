package com.cyvilio.plushtoys.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvilio.plushtoys.utils.ActivityTaskManager;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the ButterKnife screens drawn behind a transparent status bar; subclasses pick the
 * status-bar font themselves. Same lifecycle as BaseActivity.
 */
public abstract class BaseFullScreenActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        ActivityTaskManager.getInstance().putActivity(getClass().getSimpleName(), this);
        ImmersionBar.with(this).transparentStatusBar().init();
        initView();
        initData();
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
