/*
 * Shows shop badge names as chips in the goods-detail tag layout, capped at a count given to the
 * constructor.
 */
package com.cyvilio.plushtoys.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.HomeTitleBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * A shop's badge tags (from CommonUtil.ShopListTagChange), at most maxCount of them. No clicks.
 */
public class ShopListTagAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    public ShopListTagAdapter(List<HomeTitleBean> data, int maxCount) {
        // Caps the shown tags at maxCount. With maxCount 3 and five tags, only the first three
        // show. A negative maxCount makes subList throw.
        super(R.layout.item_goods_details_tag, data.subList(0, Math.min(maxCount, data.size())));
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()));
    }
}
