/*
 * Shows each HomeTitleBean name as a chip, passing the name through CommonUtil.stringEmpty before
 * it is displayed.
 */
package com.cyvilio.plushtoys.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.HomeTitleBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * Horizontal tag chips (for example "闪电发货") showing each HomeTitleBean name. No clicks.
 */
public class GoodsDetailsTagAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    public GoodsDetailsTagAdapter(List<HomeTitleBean> data) {
        super(R.layout.item_goods_details_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()));
    }
}
