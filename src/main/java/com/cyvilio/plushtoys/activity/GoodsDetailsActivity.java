/*
 * Shows one goods item from its int "id" extra, which defaults to 0. initView shows the id and
 * hooks up the back arrow. initData, which BaseActivity calls after initView, requests the detail.
 * When the reply carries product info, the name, price and image are filled in.
 */
package com.cyvilio.plushtoys.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GoodsDetailBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;

/**
 * 商品详情: loads the goods whose Pro_ID comes in the "id" extra and shows its image, price and
 * name under the title bar.
 */
public class GoodsDetailsActivity extends BaseActivity {
    private ImageView ivBack;
    private ImageView ivImg;
    private TextView tvPrice;
    private TextView tvGoodsName;
    private TextView tvGoodsId;
    /**
     * Product id from the extra. It is set in initView and read by getGoodsDetail, so initView
     * must run first.
     */
    private int mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivImg = findViewById(R.id.iv_img);
        tvPrice = findViewById(R.id.tv_price);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsId = findViewById(R.id.tv_goods_id);
        mId = getIntent().getIntExtra("id", 0);
        tvGoodsId.setText("商品ID：" + mId);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getGoodsDetail();
    }

    /**
     * A failed request leaves the placeholder image and empty texts; JsonCallback shows the error.
     */
    private void getGoodsDetail() {
        NetWorkRequest.getGoodsDetail(this, mId, new JsonCallback<BaseResult<GoodsDetailBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                GoodsDetailBean data = response.body().getData();
                // Returns without touching any view when the data or product info is missing, or
                // when the screen is already finishing.
                if (data == null || data.getProductInfo() == null || isFinishing()) {
                    return;
                }
                // The title falls back to the product name when the keywords are empty.
                tvGoodsName.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(data.getProductInfo().getKeywords()) ?
                        data.getProductInfo().getProductName() : data.getProductInfo().getKeywords()));
                // The price text is the yen sign followed by CommonUtil.decimal of the take price.
                tvPrice.setText("¥" + CommonUtil.decimal(data.getProductInfo().getTakePrice()));
                // Glide.with on this activity ties the load to the screen's lifecycle, and the
                // default mipmap stays visible until the image arrives.
                Glide.with(mContext)
                        .load(data.getProductInfo().getImages())
                        .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                        .into(ivImg);
            }
        });
    }
}
