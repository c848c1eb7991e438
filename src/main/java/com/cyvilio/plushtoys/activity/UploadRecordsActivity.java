/*
 * Shows a page titled as the upload list whose text gives the failed and in-progress upload
 * counts, read from the shared Constant.UPLOAD_RECORD_COUNT when the view is set up.
 */
package com.cyvilio.plushtoys.activity;

import android.widget.TextView;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.constant.Constant;

/**
 * 上传列表: the last upload counters (Constant.UPLOAD_RECORD_COUNT) under the title.
 */
public class UploadRecordsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("上传列表");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // If no counter object has been stored, the content keeps its layout text. The counts are
        // read once and do not refresh while the page is open.
        if (Constant.UPLOAD_RECORD_COUNT != null) {
            ((TextView) findViewById(R.id.tv_content)).setText("上传失败：" + Constant.UPLOAD_RECORD_COUNT.getFailCount()
                    + "   上传中：" + Constant.UPLOAD_RECORD_COUNT.getUploadingCount());
        }
    }
}
