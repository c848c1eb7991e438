/*
 * Binds each shop recommendation row: follow button state, gold-brand styling, ranking, delivery
 * time, product grid, tag strip, first stall address and scores. It then wires the follow and
 * phone buttons. A follow click on a shop not yet collected first calls getMessageNoReadCount,
 * which may open the official account dialog. It then calls collection, which posts the toggle
 * and, on success, flips the item's collected flag and count and rebinds every row. OrderFiled is
 * shared state read in every bind and handed down to each product grid.
 */
package com.cyvilio.plushtoys.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.beans.BaseResult;
import com.cyvilio.plushtoys.beans.MessageNoReadCountBean;
import com.cyvilio.plushtoys.beans.ShopCommendBean;
import com.cyvilio.plushtoys.dialog.OfficialAccountDialog;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.views.CustomGridLayoutManager;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopCommendBean, BaseViewHolder> {
    /**
     * Overwritten with the layout position of whichever row convert bound last, so after scrolling
     * it holds the most recent bind, not a selected row.
     */
    private int mPosition = 0;
    /**
     * Sort mode read during binding. Only the value 5 turns on the delivery time line, and the
     * value is also passed to every product grid adapter.
     */
    private int OrderFiled = 7;

    public int getmPosition() {
        return mPosition;
    }

    public ShopAdapter(List data) {
        super(R.layout.item_shop, data);
    }

    /**
     * Only stores the value. Rows already on screen keep their old content until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setOrderFiled(int orderFiled) {
        OrderFiled = orderFiled;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCommendBean item) {
        mPosition = helper.getLayoutPosition();
        TextView tvFollow = helper.getView(R.id.tv_follow);
        // Binding reads getProductBrandInfo() without a null check, so every item must carry brand
        // info. The follow icon is one of four drawables picked by the collected and gold flags:
        // collected gold uses follows_k, collected plain follows_h, uncollected gold follows_j,
        // uncollected plain follows_g.
        if (item.getProductBrandInfo().getIsCollected() == 1) {
            tvFollow.setText("已订阅");
            if(item.getProductBrandInfo().getIsGoldBrand()==1){
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(mContext, R.mipmap.icon_shop_details_follows_k), null, null);
            }else{
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(mContext, R.mipmap.icon_shop_details_follows_h), null, null);
            }
        } else {
            tvFollow.setText("  订阅  ");
            if(item.getProductBrandInfo().getIsGoldBrand()==1){
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(mContext, R.mipmap.icon_shop_details_follows_j), null, null);
            }else{
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(mContext, R.mipmap.icon_shop_details_follows_g), null, null);
            }
        }
        LinearLayout layAll = helper.getView(R.id.lay_all);
        //设置是否金牌
        helper.setImageResource(R.id.tv_title_tag, R.mipmap.icon_strength_shop_tag);
        // Gold brands get the gold background and red delivery text, and others are reset to white
        // and grey. Both branches set these because recycled views still carry the previous row's
        // styling.
        if (item.getProductBrandInfo().getIsGoldBrand() == 1) {
            Glide.with(mContext).load(item.getProductBrandInfo().getPowerBrandImg()).into((ImageView) helper.getView(R.id.tv_title_tag));
            layAll.setBackgroundResource(R.mipmap.bg_shop_list_golds);
            helper.getView(R.id.tv_title_tag).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_delivery_time_limit, ContextCompat.getColor(mContext, R.color.all_red_color));
        } else {
            layAll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            helper.getView(R.id.tv_title_tag).setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_delivery_time_limit, ContextCompat.getColor(mContext, R.color.all_text3_color));
        }

        //设置实力榜排名
        if (item.getProductBrandInfo().getTopSort() != 0) {
            helper.setText(R.id.tv_ranking, "第" + item.getProductBrandInfo().getTopSort() + "名");
            helper.getView(R.id.tv_ranking).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_ranking).setVisibility(View.GONE);
        }

        // Shown only when delivery data exists and the sort mode is 5, e.g. 36 hours reads
        // 平均发货时效：36h. Any other mode hides it even when the data is present.
        if (item.getBrandDtcInfo() != null && OrderFiled == 5) {
            helper.getView(R.id.tv_delivery_time_limit).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_delivery_time_limit, "平均发货时效：" + item.getBrandDtcInfo().getDTC30Day_Hours() + "h");

        } else {
            helper.getView(R.id.tv_delivery_time_limit).setVisibility(View.GONE);
        }

        // addOnClickListener registers lay_all as a child view, so taps on it reach the item child
        // click listener set on this adapter by its owner.
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getProductBrandInfo().getName())).addOnClickListener(R.id.lay_all);
        // Shop age in years runs from the check-in date up to now, both handled in the yyyy-MM-dd
        // HH:mm:ss format, followed by 年店.
        helper.setText(R.id.tv_years, XDateUtils.getTimeDeviationYear(XDateUtils.timeStamp(item.getProductBrandInfo().getCheckInDate(), "yyyy-MM-dd HH:mm:ss"), XDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")) + "年店");

        //设置商品列表
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and product adapter are created on every bind, so the nested
        // three-column grid always shows this item's product list.
        recyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        recyclerView.setAdapter(new ShopGoodsLightAdapter(item.getProductList(), OrderFiled));

        // 店铺标签列表
        RecyclerView recyclerViewShopTag = helper.getView(R.id.recycler_view_shop_tag);
        LinearLayoutManager layoutTagManager = new LinearLayoutManager(mContext);
        layoutTagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewShopTag.setLayoutManager(layoutTagManager);
        // Tag texts are derived from the brand info by CommonUtil.ShopListTagChange and shown in a
        // horizontal strip.
        recyclerViewShopTag.setAdapter(new ShopListTagAdapter(CommonUtil.ShopListTagChange(item.getProductBrandInfo()), 3));

        //设置档口地址信息
        if (item.getBrandRefStallList() != null && item.getBrandRefStallList().size() > 0) {
            helper.setText(R.id.tv_address, CommonUtil.stringEmpty(item.getBrandRefStallList().get(0).getFullName()));
            helper.getView(R.id.lay_all_address).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.lay_all_address).setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_quality, "商品质量" + CommonUtil.stringEmpty(item.getProductBrandInfo().getQualityScore()))
                .setText(R.id.tv_speed, "配货速度" + CommonUtil.stringEmpty(item.getProductBrandInfo().getDeliveryScore()))
                .setText(R.id.tv_quality_overtop, "高于同行" + CommonUtil.stringEmpty(item.getProductBrandInfo().getQualityAbovePercent()) + "%")
                .setText(R.id.tv_speed_overtop, "高于同行" + CommonUtil.stringEmpty(item.getProductBrandInfo().getDeliveryAbovePercent()) + "%");

        // Both listeners are replaced on every bind so they capture the current item. The layout
        // position is read at click time rather than bind time, so the index matches the row's
        // current place in the data.
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscription check runs only when following, not when unfollowing; the
                // toggle request is sent in both cases.
                if (item.getProductBrandInfo() != null &&
                        item.getProductBrandInfo().getIsCollected() == 0) {
                    getMessageNoReadCount();
                }

                collection(helper.getLayoutPosition());
            }
        });

        helper.getView(R.id.lay_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without phone info. With an extension the dial string is main
                // number, comma, extension, e.g. M and E give M,E, where the comma is a dialer
                // pause before the extension digits.
                if (item.getProductBrandInfo() != null && item.getPhone400Info() != null) {
                    if (!TextUtils.isEmpty(item.getPhone400Info().getExtensionNum())) {
                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(item.getPhone400Info().getMainNum()) + "," + CommonUtil.stringEmpty(item.getPhone400Info().getExtensionNum()));
                    } else {
                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(item.getPhone400Info().getMainNum()));
                    }
                }
            }
        });
    }

    /**
     * 收藏操作
     */
    private void collection(int position) {
        // The request names only the shop, with CollectionType 1, and carries no direction, so the
        // same call serves both follow and unfollow.
        HttpParams httpParams = new HttpParams();
        httpParams.put("CollectionType", 1);
        httpParams.put("CollectionId", getData().get(position).getProductBrandInfo().getBid());
        // Tagging with this adapter groups the request under it for OkGo's tag-based cancellation.
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        // Local state flips only after the server reports success: collected 1
                        // with count 10 becomes 0 with 9, and the reverse adds one. The position
                        // captured at click time picks the item.
                        if (getData().get(position).getProductBrandInfo().getIsCollected() == 1) {
                            getData().get(position).getProductBrandInfo().setIsCollected(0);
                            getData().get(position).getProductBrandInfo().setCollectionCount(getData().get(position).getProductBrandInfo().getCollectionCount() - 1);
                        } else {
                            getData().get(position).getProductBrandInfo().setIsCollected(1);
                            getData().get(position).getProductBrandInfo().setCollectionCount(getData().get(position).getProductBrandInfo().getCollectionCount() + 1);
                        }
                        // Rebinds all rows so the follow label and icon reflect the new flag.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * 是否引导关注公众号
     */
    public void getMessageNoReadCount() {
        // Shows OfficialAccountDialog only when the response carries data whose isSubscribe is 0;
        // missing data or any other value shows nothing. response.body() is dereferenced without a
        // check.
        NetWorkRequest.getMessageNoReadCount(this, 1, new JsonCallback<BaseResult<MessageNoReadCountBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<MessageNoReadCountBean>> response) {
                if (response.body().getData() != null && response.body().getData().getIsSubscribe() == 0) {
                    new OfficialAccountDialog(mContext).show();
                }
            }
        });
    }

}
