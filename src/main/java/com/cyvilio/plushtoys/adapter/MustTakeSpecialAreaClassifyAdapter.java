/*
 * Binds each supply-type item's list type name into a chip and styles the chip from the item's
 * select flag.
 */
package com.cyvilio.plushtoys.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.MustTakeSpecialAreaClassBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * Supply-type tag chips of the style museum; the selected chip is red. tv_name is the child click.
 */
public class MustTakeSpecialAreaClassifyAdapter extends BaseQuickAdapter<MustTakeSpecialAreaClassBean, BaseViewHolder> {

    public MustTakeSpecialAreaClassifyAdapter(List<MustTakeSpecialAreaClassBean> data) {
        super(R.layout.item_must_take_special_area_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MustTakeSpecialAreaClassBean item) {
        helper.addOnClickListener(R.id.tv_name);
        helper.setText(R.id.tv_name, CommonUtil.stringEmpty(item.getListTypeName()));
        // Background and text colour both read isSelect, so the host moves the highlight by
        // changing the flags and refreshing. Any item whose flag is set shows as selected.
        helper.setBackgroundRes(R.id.tv_name, item.isSelect() ? R.drawable.lay_bg_btn_red : R.drawable.lay_bg_btn_gray);
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isSelect() ? R.color.white : R.color.all_text3_color));
    }
}
