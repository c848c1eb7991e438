package com.cyvilio.plushtoys.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * Goods card of a two-column grid: image, title and price. lay_all is registered as a child click,
 * and the host opens the goods details from it.
 */
public class GoodsGridAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * The host screen's list type; the card looks the same for every type.
     */
    private int mType = 0;
    private OnCallBack mOnCallBack;

    public GoodsGridAdapter(List<GoodsBean> data) {
        super(R.layout.item_goods_grid, data);
    }

    public void setType(int type) {
        mType = type;
    }

    public void setOnCallBackListener(OnCallBack onCallBack) {
        mOnCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.addOnClickListener(R.id.lay_all);
        Glide.with(mContext)
                .load(item.getImages())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into((ImageView) helper.getView(R.id.iv_img));
        // The title falls back to the product name when the keywords are empty.
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords()) ? item.getProductName() : item.getKeywords()));
        helper.setText(R.id.tv_amount, "¥" + CommonUtil.decimal(item.getTakePrice()));
        // Reports the bound item's index in the data list, so the host can preload the next page.
        if (mOnCallBack != null) {
            mOnCallBack.onCallBack(helper.getLayoutPosition() - getHeaderLayoutCount());
        }
    }

    public interface OnCallBack {
        void onCallBack(int position);
    }
}
