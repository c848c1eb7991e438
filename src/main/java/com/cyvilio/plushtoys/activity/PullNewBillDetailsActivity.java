/*
 * Shows the details of one bill entry that arrives as a serializable PullNewBillBean in the intent
 * extra "data". initView reads the entry, maps its numeric status to a label and fills the amount,
 * time, numbers and remark fields. The back button closes the screen, and getLayoutId names the
 * layout these views come from.
 */
package com.cyvilio.plushtoys.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.PullNewBillBean;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.CommonUtil;

public class PullNewBillDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_no)
    TextView tvNo;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_pay_state)
    TextView tvPayState;

    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    @BindView(R.id.line)
    View line;

    /**
     * Stays null when the intent has no "data" extra. In that case only the title and the hidden
     * line are set, and every other view keeps its layout default.
     */
    private PullNewBillBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // The key "data" must match the one the starting screen used to put the bean in the
        // intent.
        mData = (PullNewBillBean) getIntent().getSerializableExtra("data");

        tvTitle.setText("交易详情");
        // Hides the divider line. The VdsAgent call right after it reports the same visibility
        // change.
        line.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(line, View.GONE);
        if(mData != null){
            // Status 1 shows the pending label, 2 the settled label and 3 the invalid label. Any
            // other value gives an empty text.
            switch (mData.getStatus()) {
                case 1:
                    tvPayState.setText("待结算");
                    break;
                case 2:
                    tvPayState.setText("已结算");
                    break;
                case 3:
                    tvPayState.setText("已失效");
                    break;
                default:
                    tvPayState.setText("");
                    break;
            }

            // The amount is formatted by CommonUtil.decimal and then prefixed with the yuan sign.
            tvAmount.setText("¥" + CommonUtil.decimal(mData.getAmount()));
            tvTime.setText(CommonUtil.stringEmpty(mData.getCreateTime()));
            tvNo.setText(CommonUtil.stringEmpty(mData.getBountyNo()));
            tvOrderNo.setText(CommonUtil.stringEmpty(mData.getOrderCode()));
            tvRemarks.setText(CommonUtil.stringEmpty(mData.getStatusRemark()));
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Repeated fast clicks are dropped here, in addition to the debounce in the click
        // listener.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_new_bill_details;
    }
}
