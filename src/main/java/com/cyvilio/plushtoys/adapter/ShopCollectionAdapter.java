/*
 * Binds each collected shop row from its nested brand detail: title, shop age, icon, horizontal
 * product strip, invalid and stopped-business markers, collection count, follow styling, first
 * stall address, phone row and a tag strip built from brand flags. A follow click changes the
 * item's collected flag and count locally, rebinds every row, then posts the toggle through
 * collectionShop. A phone click dials the shop's main number, plus an extension when one is
 * present. mPosition is overwritten on every bind and exposed by its getter.
 */
package com.cyvilio.plushtoys.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.cyvilio.plushtoys.beans.HomeTitleBean;
import com.cyvilio.plushtoys.beans.ShopCollectionBean;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCollectionAdapter extends BaseQuickAdapter<ShopCollectionBean, BaseViewHolder> {
    /**
     * Holds the layout position of the row bound most recently, not of any selected row.
     */
    private int mPosition = 0;

    public int getmPosition() {
        return mPosition;
    }

    public ShopCollectionAdapter(List data) {
        super(R.layout.item_shop_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCollectionBean item) {
        mPosition = helper.getLayoutPosition();
        // The follow control is a TextView that shows the collection count above its icon.
        TextView tvFollow = helper.getView(R.id.iv_follow);
        // All content binding needs both the brand detail and its brand info. When either is null
        // none of these views are set, so a recycled row keeps what an earlier item put there,
        // while the click listeners below are still attached.
        if (item.getProductBrandDetail() != null && item.getProductBrandDetail().getProductBrandInfo() != null) {
            helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getProductBrandDetail().getProductBrandInfo().getName()))
                    .addOnClickListener(R.id.lay_all);
            helper.setText(R.id.tv_subtitle, "主营产品：" + CommonUtil.stringEmpty(item.getProductBrandDetail().getProductBrandInfo().getMainProduct()));

            // Shop age in years runs from the check-in date to now, both in yyyy-MM-dd HH:mm:ss,
            // and is shown with 年店 appended.
            helper.setText(R.id.tv_years, XDateUtils.getTimeDeviationYear(XDateUtils.timeStamp(item.getProductBrandDetail().getProductBrandInfo().getCheckInDate(), "yyyy-MM-dd HH:mm:ss"), XDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")) + "年店");
            Glide.with(mContext).load(item.getProductBrandDetail().getProductBrandInfo().getTheShopIcon()).into((ImageView) helper.getView(R.id.iv_tag));

            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // A fresh horizontal layout manager and product adapter are set on each bind, so the
            // strip always shows this shop's products.
            recyclerView.setAdapter(new ShopSearchGoodsLightAdapter(item.getProductBrandDetail().getProductList()));

            // A brand status of 0 shows the invalid marker and any other value hides it;
            // BaseViewHolder.setGone shows the view when passed true.
            if (item.getProductBrandDetail().getProductBrandInfo().getBrandStatus() == 0) {
                helper.setGone(R.id.iv_invalid, true);
            } else {
                helper.setGone(R.id.iv_invalid, false);
            }
//            预计营业判断
            if (item.getProductBrandDetail().getProductBrandInfo().getIsStopBusiness() == 1) {
                helper.getView(R.id.lay_notice).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getProductBrandDetail().getProductBrandInfo().getStopBusinessCause())) {
                    helper.setText(R.id.tv_notice_content, "预计" + item.getProductBrandDetail().getProductBrandInfo().getBeginBusinessDate() + "营业，原因：" + item.getProductBrandDetail().getProductBrandInfo().getStopBusinessCause());
                } else {
                    helper.setText(R.id.tv_notice_content, "预计" + item.getProductBrandDetail().getProductBrandInfo().getBeginBusinessDate() + "营业");
                }
            } else {
                helper.getView(R.id.lay_notice).setVisibility(View.GONE);
            }
//            收藏数
            if (item.getCollectionInfo() != null) {
                tvFollow.setText(item.getCollectionInfo().getCollectionCount() + "");
            }


            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_shop_details_follows_e), null, null);

//            是否收藏
            if (item.getProductBrandDetail().getProductBrandInfo().getIsCollected() == 1) {
                tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_shop_details_follows_e), null, null);
            } else {
                tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.all_text7_color));
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_shop_details_follows), null, null);
            }
//            档口位置
            if (item.getProductBrandDetail().getBrandRefStallList() != null && item.getProductBrandDetail().getBrandRefStallList().size() > 0) {
                helper.setText(R.id.tv_address, "档口地址：" + CommonUtil.stringEmpty(item.getProductBrandDetail().getBrandRefStallList().get(0).getFullName()));
                if(item.getProductBrandDetail().getBrandRefStallList().get(0).getNavigationState()==1){
                    helper.getView(R.id.iv_address_tag).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.iv_address_tag).setVisibility(View.GONE);
                }
                helper.getView(R.id.lay_all_address).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.lay_all_address).setVisibility(View.GONE);
            }
            //        客服电话
            if (item.getProductBrandDetail().getPhone400Info() != null) {
                if (TextUtils.isEmpty(item.getProductBrandDetail().getPhone400Info().getMainNum())
                        && TextUtils.isEmpty(item.getProductBrandDetail().getPhone400Info().getExtensionNum())) {
                    helper.getView(R.id.lay_phone).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.lay_phone).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.lay_phone).setVisibility(View.GONE);
            }

            //店铺标签
            RecyclerView recyclerViewTag = helper.getView(R.id.recycler_view_tag);
            LinearLayoutManager layoutTagManager = new LinearLayoutManager(mContext);
            layoutTagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewTag.setLayoutManager(layoutTagManager);

            // Tags are added in this fixed order, one per flag equal to 1. Gold and power are
            // exclusive, with gold winning: a shop with gold 1, power 1 and refund 1 gets 金牌商家
            // then 8天包退 and no power tag.
            List<HomeTitleBean> tags = new ArrayList<>();
            if (item.getProductBrandDetail().getProductBrandInfo().getIsSendFast() == 1) {
                tags.add(new HomeTitleBean("闪电发货"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsBigCargo()==1) {
                tags.add(new HomeTitleBean("大货专区"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsCloudStorage()==1) {
                tags.add(new HomeTitleBean("云仓直发"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsGoldBrand()==1) {
                tags.add(new HomeTitleBean("金牌商家"));
            } else if (item.getProductBrandDetail().getProductBrandInfo().getIsPowerBrand()==1) {
                tags.add(new HomeTitleBean("实力商家"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsRefund()==1) {
                tags.add(new HomeTitleBean("8天包退"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsFactory()==1) {
                tags.add(new HomeTitleBean("工厂认证"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsOriginalImg()==1) {
                tags.add(new HomeTitleBean("原图保证"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsSpecialOffer()==1) {
                tags.add(new HomeTitleBean("特价"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsCloseouts()==1) {
                tags.add(new HomeTitleBean("清仓"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsCooperationBrand()==1) {
                tags.add(new HomeTitleBean("合作"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsChangeNoReturn()==1) {
                tags.add(new HomeTitleBean("只换不退"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsNoChangeNoReturn()==1) {
                tags.add(new HomeTitleBean("不退不换"));
            }
            if (item.getProductBrandDetail().getProductBrandInfo().getIsNiceBigImg()==1) {
                tags.add(new HomeTitleBean("精修大图"));
            }
            // When no flag is set an empty list is passed, leaving the strip blank.
            recyclerViewTag.setAdapter(new GoodsDetailsTagAdapter(tags));
        }

        //设置点击事件
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getProductBrandDetail() != null && item.getProductBrandDetail().getProductBrandInfo() != null) {
                    // Without collection info there is no count to adjust, as in the bind above.
                    boolean hasCount = item.getCollectionInfo() != null;
                    if (item.getProductBrandDetail().getProductBrandInfo().getIsCollected() == 1) {
                        // Unfollowing lowers the count but never below zero: 1 becomes 0 and 0
                        // stays 0. Following adds one.
                        if (hasCount) item.getCollectionInfo().setCollectionCount(item.getCollectionInfo().getCollectionCount() > 0 ? item.getCollectionInfo().getCollectionCount() - 1 : 0);
                        item.getProductBrandDetail().getProductBrandInfo().setIsCollected(0);
                    } else {
                        if (hasCount) item.getCollectionInfo().setCollectionCount(item.getCollectionInfo().getCollectionCount() + 1);
                        item.getProductBrandDetail().getProductBrandInfo().setIsCollected(1);
                    }
                    // The local toggle is applied and shown before the request is sent, so the row
                    // changes at once; the success callback in collectionShop does not touch this
                    // state.
                    notifyDataSetChanged();
                    collectionShop(item.getProductBrandDetail().getProductBrandInfo().getBid(), helper.getLayoutPosition());
                }
            }
        });

        helper.getView(R.id.lay_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an extension this dials the main number, a comma and the extension, the
                // comma being a dialer pause before the extension digits; otherwise it dials just
                // the main number. Without phone info the click does nothing.
                if (item.getProductBrandDetail() != null && item.getProductBrandDetail().getProductBrandInfo() != null && item.getProductBrandDetail().getPhone400Info() != null) {
                    if (!TextUtils.isEmpty(item.getProductBrandDetail().getPhone400Info().getExtensionNum())) {
                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(item.getProductBrandDetail().getPhone400Info().getMainNum()) + "," + CommonUtil.stringEmpty(item.getProductBrandDetail().getPhone400Info().getExtensionNum()));
                    } else {
                        CommonUtil.CALL(mContext, CommonUtil.stringEmpty(item.getProductBrandDetail().getPhone400Info().getMainNum()));
                    }
                }
            }
        });
    }

    /**
     * 收藏/取消收藏店铺
     */
    private void collectionShop(int id, int position) {
        // Sends CollectionType 1 with the shop id and no direction, the same request ShopAdapter
        // sends, so one call serves both collecting and uncollecting.
        HttpParams httpParams = new HttpParams();
        httpParams.put("CollectionType", 1);
        httpParams.put("CollectionId", id);
        // Tagging with this adapter groups the request under it for OkGo's tag-based cancellation.
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {

                    }
                });
    }
}
