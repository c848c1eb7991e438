/*
 * Binds the singles-day header: it loads the top banner image from the bean. Tapping the rules
 * area shows a SinglesDayDialog holding the activity description.
 */
package com.cyvilio.plushtoys.adapter.singlesDayAdapters;

import com.alibaba.android.vlayout.LayoutHelper;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.BaseDelegateAdapter;
import com.cyvilio.plushtoys.adapter.ViewHolder;
import com.cyvilio.plushtoys.bean.SinglesDayBean;
import com.cyvilio.plushtoys.dialog.SinglesDayDialog;

public class SinglesDayBgAdapter extends BaseDelegateAdapter<SinglesDayBean> {
    public SinglesDayBgAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_bg;
    }

    @Override
    public void convert(ViewHolder holder, SinglesDayBean data, int position) {
        holder.setNetImage(mContext, R.id.singles_day_bg_top_iv, data.getActivityTopBanner());

        // A new dialog is built on each bind from the current description, and the listener below
        // captures it, so rebinding replaces both.
        SinglesDayDialog singlesDayDialog = new SinglesDayDialog(mContext ,data.getActivityDesc());
        holder.getView(R.id.singles_day_bg_toast).setOnClickListener(view -> singlesDayDialog.show());
    }
}
