/*
 * Binds the shop profile layout. The constructor looks up every view once by id and keeps it in a
 * final field, so callers reach views without their own lookups. The title bar is bound through
 * LayoutTitleBinding, and setOnClick routes the clicks of the title bar and of three views to one
 * listener. setData and getData only store and return a ShopDetailsBean, and nothing here pushes
 * it into the views, so filling them is left to the caller. Instances come only from bind.
 */
package com.cyvilio.plushtoys.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.ShopDetailsBean;

/**
 * Binding of activity_shop_info.xml (the shop profile), with the onClick and data variables.
 */
public final class ActivityShopInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LayoutTitleBinding rootTitle;
    public final RecyclerView recyclerViewTag;
    public final ProgressBar pbDeliverySpeed;
    public final ProgressBar pbDistributionSpeed;
    public final ProgressBar pbGoodsQuality;
    public final ProgressBar pbGoodsAppraise;
    public final TextView tvDeliverySpeed;
    public final TextView tvDistributionSpeed;
    public final TextView tvGoodsQuality;
    public final TextView tvGoodsAppraise;
    public final TextView tvShopName;
    public final TextView tvTime;
    public final TextView tvShopYears;
    public final TextView tvShopScore;
    public final TextView tvMainCamp;
    public final TextView tvTheshop;
    public final TextView tvGoodsSum;
    public final TextView tvUpdateGoodsDate;
    public final TextView tvDeliveryRate;
    public final TextView tvDeliveryTimeLimit;
    public final TextView tvReturn;
    public final TextView tvShortage;
    public final TextView tvAddress;
    public final RatingBar rbShopScore;
    public final View layEnterprise;
    public final View layInformation;
    public final ImageView ivFollow;
    /**
     * Kept only so that getOnClick can return it; each wired view holds its own reference.
     */
    private View.OnClickListener onClick;
    /**
     * Stored for callers only; no view reads it.
     */
    private ShopDetailsBean data;

    /**
     * Runs each lookup once. An id absent from the inflated view leaves its field null, and the
     * first later use throws NullPointerException.
     */
    private ActivityShopInfoBinding(@NonNull View root) {
        rootView = root;
        // Passes the root_title view straight to LayoutTitleBinding.bind, with no null check.
        rootTitle = LayoutTitleBinding.bind(root.findViewById(R.id.root_title));
        recyclerViewTag = root.findViewById(R.id.recycler_view_tag);
        pbDeliverySpeed = root.findViewById(R.id.pb_delivery_speed);
        pbDistributionSpeed = root.findViewById(R.id.pb_distribution_speed);
        pbGoodsQuality = root.findViewById(R.id.pb_goods_quality);
        pbGoodsAppraise = root.findViewById(R.id.pb_goods_appraise);
        tvDeliverySpeed = root.findViewById(R.id.tv_delivery_speed);
        tvDistributionSpeed = root.findViewById(R.id.tv_distribution_speed);
        tvGoodsQuality = root.findViewById(R.id.tv_goods_quality);
        tvGoodsAppraise = root.findViewById(R.id.tv_goods_appraise);
        tvShopName = root.findViewById(R.id.tv_shop_name);
        tvTime = root.findViewById(R.id.tv_time);
        tvShopYears = root.findViewById(R.id.tv_shop_years);
        tvShopScore = root.findViewById(R.id.tv_shop_score);
        tvMainCamp = root.findViewById(R.id.tv_main_camp);
        tvTheshop = root.findViewById(R.id.tv_theshop);
        tvGoodsSum = root.findViewById(R.id.tv_goods_sum);
        tvUpdateGoodsDate = root.findViewById(R.id.tv_update_goods_date);
        tvDeliveryRate = root.findViewById(R.id.tv_delivery_rate);
        tvDeliveryTimeLimit = root.findViewById(R.id.tv_delivery_time_limit);
        tvReturn = root.findViewById(R.id.tv_return);
        tvShortage = root.findViewById(R.id.tv_shortage);
        tvAddress = root.findViewById(R.id.tv_address);
        rbShopScore = root.findViewById(R.id.rb_shop_score);
        layEnterprise = root.findViewById(R.id.lay_enterprise);
        layInformation = root.findViewById(R.id.lay_information);
        ivFollow = root.findViewById(R.id.iv_follow);
    }

    @NonNull
    public static ActivityShopInfoBinding bind(@NonNull View root) {
        return new ActivityShopInfoBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Wires the title bar, iv_follow, lay_enterprise and lay_information clicks. */
    public void setOnClick(View.OnClickListener onClick) {
        // Stored first so that getOnClick matches what the views hold. Calling this again replaces
        // the listener on the title and on the three views, and passing null removes it from each.
        this.onClick = onClick;
        rootTitle.setOnClick(onClick);
        ivFollow.setOnClickListener(onClick);
        layEnterprise.setOnClickListener(onClick);
        layInformation.setOnClickListener(onClick);
    }

    public View.OnClickListener getOnClick() {
        return onClick;
    }

    /**
     * Stores only the reference. Later changes to the same object, such as setCollectionCount,
     * show through getData but appear on screen only when the caller rewrites the views.
     */
    public void setData(ShopDetailsBean data) {
        this.data = data;
    }

    public ShopDetailsBean getData() {
        return data;
    }
}
