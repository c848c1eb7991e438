/*
 * Shows only a fixed title on the shared plain-page layout and reads no intent data.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.TextView;

import com.cyvilio.plushtoys.R;

/**
 * 购物车: opened from the shop page with no extras; shows its title.
 */
public class ShoppingCartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("购物车");
        // Tapping the back icon finishes the activity; it is the only listener this class sets.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
