/*
 * A plain page with a back arrow and a content line showing the int "type" extra, or 0 when the
 * extra is absent.
 */
package com.cyvilio.plushtoys.activity;

import android.widget.TextView;

import com.cyvilio.plushtoys.R;

/**
 * 上传设置: shows the type it was opened with under the title.
 */
public class AuthShopSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Shares the plain-page layout, which must contain tv_title, iv_back and tv_content.
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("上传设置");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText("type：" + getIntent().getIntExtra("type", 0));
    }
}
