package com.cyvilio.plushtoys.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.cyvilio.plushtoys.utils.ActivityTaskManager;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the binding screens: a white status bar with dark text above the content.
 * onCreate inflates getLayoutId(), binds it with the static bind(View) of the binding class named
 * by the subclass's type argument, then calls initView() and initData().
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    @NonNull
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View root = getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(android.R.id.content), false);
        binding = bind(root);
        setContentView(binding.getRoot());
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
        ActivityTaskManager.getInstance().dropActivity(this);
    }

    /** Calls VB.bind(root) on the binding class given as type argument by the subclass. */
    @SuppressWarnings("unchecked")
    private VB bind(View root) {
        Class<?> cls = getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            return (VB) ((Class<?>) arg).getMethod("bind", View.class).invoke(null, root);
                        } catch (Exception e) {
                            throw new IllegalStateException("Cannot bind " + arg, e);
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalStateException("No binding type on " + getClass());
    }
}
