package com.cyvilio.plushtoys.activity;

import android.widget.TextView;

import com.cyvilio.plushtoys.R;

/**
 * 订单详情: the order the "id" extra names; no order service is rebuilt.
 */
public class OrderInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        ((TextView) findViewById(R.id.tv_content)).setText("订单号：" + getIntent().getIntExtra("id", 0));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
