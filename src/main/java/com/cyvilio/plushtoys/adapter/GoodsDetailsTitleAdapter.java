/*
 * Binds section tabs whose text colour and underline follow each item's select flag. The tab row
 * is registered as a child click so the host can move the selection.
 */
package com.cyvilio.plushtoys.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.HomeTitleBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * Section tabs of the goods detail (商品/详情/推荐); the selected one is red and underlined.
 */
public class GoodsDetailsTitleAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    public GoodsDetailsTitleAdapter(List<HomeTitleBean> data) {
        super(R.layout.item_goods_details_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()));
        // Colour and underline both read isSelect, so the host should keep one item selected and
        // refresh after changing the flags.
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, item.isSelect() ? R.color.all_red_color : R.color.all_text3_color));
        // setVisible makes the line invisible rather than gone, so a tab keeps the same height
        // whether or not it is selected.
        helper.setVisible(R.id.view_line, item.isSelect());
        helper.addOnClickListener(R.id.lay_all);
    }
}
