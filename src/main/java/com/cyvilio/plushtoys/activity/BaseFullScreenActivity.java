package com.cyvilio.plushtoys.activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the ButterKnife screens drawn behind a transparent status bar; subclasses pick the
 * status-bar font themselves. Same lifecycle as BaseActivity.
 */
public abstract class BaseFullScreenActivity extends BaseActivity {

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }
}
