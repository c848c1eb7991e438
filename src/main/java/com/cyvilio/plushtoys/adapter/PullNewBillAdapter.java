/*
 * Shows reward-bill rows, each with a status label, the nickname in its title, an amount prefixed
 * with the yen sign and a creation time. Taps on a row are reported through the lay_all child
 * click listener, and the divider under the final row is hidden.
 */
package com.cyvilio.plushtoys.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.PullNewBillBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

public class PullNewBillAdapter extends BaseQuickAdapter<PullNewBillBean, BaseViewHolder> {

    public PullNewBillAdapter(List<PullNewBillBean> data) {
        super(R.layout.item_pull_new_bill,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PullNewBillBean item) {
        holder.addOnClickListener(R.id.lay_all);

        // Statuses 1, 2 and 3 map to pending, settled and expired labels; any other value leaves
        // the label blank.
        switch (item.getStatus()){
            case 1:
                holder.setText(R.id.tv_balance,"待结算");
                break;
            case 2:
                holder.setText(R.id.tv_balance,"已结算");
                break;
            case 3:
                holder.setText(R.id.tv_balance,"已失效");
                break;
            default:
                holder.setText(R.id.tv_balance,"");
                break;

        }

        holder.setText(R.id.tv_title,"奖励金-"+CommonUtil.stringEmpty(item.getNickName()));
        holder.setText(R.id.tv_amount,"\u00A5" + CommonUtil.decimal(item.getAmount()));
        holder.setText(R.id.tv_time, CommonUtil.stringEmpty(item.getCreateTime()));

        // The final row's divider is made invisible, which keeps its space. With 5 items, position
        // 4 gives 5 >= 5.
        if (holder.getLayoutPosition()+1 >= getData().size()) {
            holder.getView(R.id.line).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
