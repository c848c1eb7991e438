/*
 * Shows the shop id from the "id" extra at once, then replaces it with the brand name when the
 * shop-detail request answers. BaseActivity calls initView before initData, so the id is read
 * before the request is sent.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.TextView;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.ShopDetailsBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.lzy.okgo.model.Response;

/**
 * 企业资质: the verification step before a shop's certificates; shows the shop of the "id" extra.
 */
public class DrawVerifyCodeActivity extends BaseActivity {
    private TextView tvContent;
    private int mShopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("企业资质");
        tvContent = findViewById(R.id.tv_content);
        // A missing extra gives 0, and that 0 is still sent as the shop id.
        mShopId = getIntent().getIntExtra("id", 0);
        tvContent.setText("店铺ID：" + mShopId);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The id line is replaced only when both the data and its brand info are present;
        // otherwise "店铺ID" stays on screen.
        NetWorkRequest.getShopDetail(this, mShopId, new JsonCallback<BaseResult<ShopDetailsBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<ShopDetailsBean>> response) {
                ShopDetailsBean data = response.body().getData();
                if (data != null && data.getProductBrandInfo() != null) {
                    tvContent.setText("店铺：" + CommonUtil.stringEmpty(data.getProductBrandInfo().getName()));
                }
            }
        });
    }
}
