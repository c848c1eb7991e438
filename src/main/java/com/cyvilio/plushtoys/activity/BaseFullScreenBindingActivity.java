package com.cyvilio.plushtoys.activity;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the binding screens drawn behind a transparent status bar; subclasses pick the
 * status-bar font themselves. Same lifecycle as BaseBindingActivity.
 */
public abstract class BaseFullScreenBindingActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> {

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }
}
