/*
 * Fills the shop profile tab from a single request. initData asks NetWorkRequest.getShopDetail for
 * the shop in the host's "id" extra. On success it writes the score, main products, goods count,
 * check-in month and first stall address into the layout's text views. initView is empty because
 * every view is filled from the response.
 */
package com.cyvilio.plushtoys.fragment;

import android.widget.TextView;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.ShopDetailsBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.lzy.okgo.model.Response;

/**
 * The shop page's profile tab: score, main products, goods count, check-in and address of the shop
 * whose id is the host's "id" extra.
 */
public class ShopInfoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void initData() {
        NetWorkRequest.getShopDetail(this, mActivity.getIntent().getIntExtra("id", 0), new JsonCallback<BaseResult<ShopDetailsBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<ShopDetailsBean>> response) {
                ShopDetailsBean data = response.body().getData();
                // getView() is null once the view has been destroyed, and text() needs it. A
                // missing body or missing brand info also leaves the tab untouched.
                if (getView() == null || data == null || data.getProductBrandInfo() == null) {
                    return;
                }
                ShopDetailsBean.ProductBrandInfoBean info = data.getProductBrandInfo();
                text(R.id.tv_shop_score, "综合评分：" + CommonUtil.stringEmpty(info.getCombinedBrandScore()));
                text(R.id.tv_main_camp, "主营：" + CommonUtil.stringEmpty(info.getMainProduct()));
                // The count is written as received; only the string fields go through stringEmpty.
                text(R.id.tv_goods_sum, "商品：" + info.getProductCount() + "款");
                // The check-in timestamp is formatted as year and month followed by 入驻.
                text(R.id.tv_time, XDateUtils.timeStamp(info.getCheckInDate(), "yyyy年MM月入驻"));
                // Only the first stall's address is shown. With no stalls, the address view keeps
                // the text from the layout.
                if (data.getBrandRefStallList() != null && data.getBrandRefStallList().size() > 0) {
                    text(R.id.tv_address, "地址：" + CommonUtil.stringEmpty(data.getBrandRefStallList().get(0).getFullAddress()));
                }
            }
        });
    }

    /**
     * Looks the view up by id on every call, so callers must already have checked getView() for
     * null.
     */
    private void text(int id, String text) {
        ((TextView) getView().findViewById(id)).setText(text);
    }
}
