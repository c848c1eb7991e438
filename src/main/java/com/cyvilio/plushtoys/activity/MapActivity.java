/*
 * Shows a stall's location on the shared plain-page layout: a fixed title, then the intent's
 * "city" and "address" extras, each passed through CommonUtil.stringEmpty and joined on two lines;
 * the back icon finishes the activity.
 */
package com.cyvilio.plushtoys.activity;

import android.widget.TextView;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.utils.CommonUtil;

/**
 * 档口地址: the stall's name ("city") and address; no map service is rebuilt.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("档口地址");
        ((TextView) findViewById(R.id.tv_content)).setText(CommonUtil.stringEmpty(getIntent().getStringExtra("city"))
                + "\n" + CommonUtil.stringEmpty(getIntent().getStringExtra("address")));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
