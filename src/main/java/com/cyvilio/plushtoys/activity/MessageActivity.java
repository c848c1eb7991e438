package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.TextView;

import com.cyvilio.plushtoys.R;

/**
 * 消息中心, in its plainest form: the title bar over an empty message list.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
