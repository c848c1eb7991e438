/*
 * Shows a checkout screen for a supplier settlement application. initView reads the settlement
 * type and application id from the launching intent and fills the title, type label and id line.
 * initData then requests the application's details with that id and type, and adds the contact
 * line when the reply carries data. initData relies on the fields that initView sets.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.TextView;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.SupplierSettlementInfoBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.lzy.okgo.model.Response;

/**
 * 收银台 of the supplier entry fee: shows the application of the "SettledType" and "ApplyId"
 * extras. Billing is not rebuilt: it takes no payment and the fee stays unpaid.
 */
public class SupplierSettlementCashierActivity extends BaseActivity {
    /**
     * Indexed by settled type minus one: 1 is market stall, 2 is factory and 3 is brand owner. Any
     * other type shows an empty label.
     */
    private static final String[] TYPES = {"市场档口入驻", "工厂入驻", "品牌商入驻"};
    private int mSettledType;
    private int mApplyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_settlement_cashier;
    }

    @Override
    protected void initView() {
        // A missing type gives 1 and a missing id gives 0, and both values go into the request
        // unchanged.
        mSettledType = getIntent().getIntExtra("SettledType", 1);
        mApplyId = getIntent().getIntExtra("ApplyId", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("收银台");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_type)).setText(mSettledType >= 1 && mSettledType <= 3 ? TYPES[mSettledType - 1] : "");
        ((TextView) findViewById(R.id.tv_apply_id)).setText("申请编号：" + mApplyId);
    }

    @Override
    public void initData() {
        NetWorkRequest.getEntryInfo(this, mApplyId, mSettledType, new JsonCallback<BaseResult<SupplierSettlementInfoBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<SupplierSettlementInfoBean>> response) {
                // When getData returns null, the contact line keeps the text from the layout.
                SupplierSettlementInfoBean bean = response.body().getData();
                if (bean != null) {
                    ((TextView) findViewById(R.id.tv_apply_user)).setText("联系人：" + bean.getApply_user() + "  " + bean.getApply_mobile());
                }
            }
        });
    }
}
