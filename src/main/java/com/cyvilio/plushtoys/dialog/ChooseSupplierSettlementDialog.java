/*
 * Shows a bottom-anchored dialog, two thirds of the screen tall, that lists copies of the given
 * beans so the user can mark them as selected. The type argument picks the title and the selection
 * rule: types 0 and 1 let several rows be toggled, while types 2 and 3 keep exactly one row
 * selected. Only type 0 shows the text field, and that field is pre-filled with the parts of
 * otherType that match no listed title. The caller sets a submit listener through setOkListener
 * and then reads getDatas and getOtherType, since submitting does not close the dialog.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.ChooseSupplierSettlementAdapter;
import com.cyvilio.plushtoys.bean.ChooseSupplierSettlementBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.views.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseSupplierSettlementDialog extends Dialog {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.lay_name)
    LinearLayout layName;
    @BindView(R.id.et_name)
    EditText etName;

    private Context mContext;
    private ChooseSupplierSettlementAdapter mAdapter;
    /**
     * Values 0 to 3 choose the title and the selection rule; any other value leaves the title
     * unset and makes row clicks do nothing.
     */
    private int type = 0;
    /**
     * Starts as the caller's comma-separated text; the constructor trims it for type 0, and
     * getOtherType overwrites it with the field's contents.
     */
    private String otherType = "";

    public ChooseSupplierSettlementDialog(Context context, List<ChooseSupplierSettlementBean> list, int type, String otherType) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.type = type;
        this.otherType = otherType;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        View view = View.inflate(context, R.layout.dialog_choose_supplier_settlement, null);
        setContentView(view);
        // Must come after setContentView, because the bound fields are looked up inside the
        // inflated view and are used just below.
        ButterKnife.bind(this, view);
        // Width fills the screen and height is two thirds of the screen height, so a 1920-pixel
        // screen gives 1280.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, CommonUtil.getScreenHeight(mContext) * 2 / 3);
        getWindow().setGravity(Gravity.BOTTOM);

        // Work on copies so that changes are not applied to the caller's list
        List<ChooseSupplierSettlementBean> copies = new ArrayList<>();
        try {
            for (ChooseSupplierSettlementBean bean : list) {
                copies.add((ChooseSupplierSettlementBean) bean.clone());
            }
        } catch (Exception e) {

        }

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mAdapter = new ChooseSupplierSettlementAdapter(copies);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the lay_all child of a row change the selection.
                if (view.getId() == R.id.lay_all) {
                    if (type == 0 || type == 1) {
                        // Tapping the same row twice returns it to its previous state.
                        mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                        mAdapter.notifyDataSetChanged();
                    } else if (type == 2 || type == 3) {
                        // Clears every row before selecting the tapped one, so tapping a row that
                        // is already selected leaves it selected.
                        for (int i = 0, size = mAdapter.getData().size(); i < size; i++) {
                            mAdapter.getData().get(i).setSelect(false);
                        }
                        mAdapter.getData().get(position).setSelect(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        switch (type) {
            case 0:
                tvTitle.setText("主营类别");
                layName.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layName, View.VISIBLE);
                // Keep only the custom text that is not one of the listed categories
                this.otherType = "," + this.otherType + ",";
                for (ChooseSupplierSettlementBean mainTypesBean : copies) {
                    // Each title is removed as a whole comma-separated entry, taken literally. With
                    // titles A and B, ",A,B,custom," becomes ",custom,", then "custom" once commas
                    // are removed.
                    this.otherType = this.otherType.replace("," + mainTypesBean.getTitle() + ",", ",");
                }
                // Any leftover entries are joined with no separator, so ",x,y," becomes "xy".
                this.otherType = this.otherType.replaceAll(",", "");
                break;
            case 1:
                tvTitle.setText("服务");
                layName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layName, View.GONE);
                break;
            case 2:
                tvTitle.setText("认证类型");
                layName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layName, View.GONE);
                break;
            case 3:
                tvTitle.setText("授权类型");
                layName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layName, View.GONE);
                break;
        }
        // For types 1 to 3 the field is hidden, but it still holds the untrimmed otherType.
        etName.setText(CommonUtil.stringEmpty(this.otherType));
    }

    /**
     * Returns the adapter's list, which holds the copied beans with their select flags as the user
     * left them.
     */
    public List<ChooseSupplierSettlementBean> getDatas() {
        return mAdapter.getData();
    }

    /**
     * Also stores the field's current text in otherType, so the value reflects the user's edits,
     * not the constructor's.
     */
    public String getOtherType(){
        return otherType = etName.getText().toString();
    }

    /**
     * Returns this so it can be chained after construction. The dialog does not dismiss itself
     * here; only the close icon does.
     */
    public ChooseSupplierSettlementDialog setOkListener(View.OnClickListener onClickListener) {
        if (tvSubmit != null)
            tvSubmit.setOnClickListener(onClickListener);
        return this;
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
