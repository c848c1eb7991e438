/*
 * Binds a mixed home feed to RecyclerView rows, choosing one of four layouts by item type: a
 * banner block with a horizontal goods strip, a ranked shop card, a recommendation row that binds
 * nothing, and a goods grid card. convert fills each row from its NewHomeGoodsBean and wires click
 * listeners. Those listeners either open other screens and dialogs, or change the bean and ask the
 * list to redraw the row. The network helpers turn a layout position into a data index by
 * subtracting the header count. They then fetch or post collection and upload data and write
 * results back into the same beans before notifying the row. mOpenUploadPosition is shared across
 * rows, so opening one goods card's upload panel closes the panel opened before it.
 */
package com.cyvilio.plushtoys.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.PictureSearchActivity;
import com.cyvilio.plushtoys.activity.ShopDetailsActivity;
import com.cyvilio.plushtoys.beans.BaseResult;
import com.cyvilio.plushtoys.beans.GoodsBean;
import com.cyvilio.plushtoys.beans.GoodsCollectionStateBean;
import com.cyvilio.plushtoys.beans.MessageNoReadCountBean;
import com.cyvilio.plushtoys.beans.NewHomeGoodsBean;
import com.cyvilio.plushtoys.beans.OneClickUploadTipsBean;
import com.cyvilio.plushtoys.constant.Constant;
import com.cyvilio.plushtoys.dialog.GoodsShareDialog;
import com.cyvilio.plushtoys.dialog.OfficialAccountDialog;
import com.cyvilio.plushtoys.dialog.QuickUploadDialog;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.utils.XLog;
import com.cyvilio.plushtoys.views.CustomGridLayoutManager;
import com.cyvilio.plushtoys.views.VerticalImageSpan;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

/**
 * The layout for a row follows the bean's item type as registered in the constructor. Index
 * arithmetic matters throughout: getLayoutPosition counts header views while getData does not, so
 * every data lookup subtracts getHeaderLayoutCount.
 */
public class NewHomeGoodsAdapter extends BaseMultiItemQuickAdapter<NewHomeGoodsBean, BaseViewHolder> {

    /**
     * Layout position of the row bound most recently. It is overwritten on every convert call, so
     * it follows binding order rather than which row is on screen.
     */
    private int mPosition = 0;

    /**
     * Layout position, headers included, of the goods card whose upload panel was opened last, or
     * -1 when none is open. The open listener reads it to close the previous panel before opening
     * a new one.
     */
    private int mOpenUploadPosition = -1;

    private boolean isShowShopRanking = false;

    /**
     * Stores the flag and rebinds every row with notifyDataSetChanged.
     */
    public void setShowShopRanking(boolean showShopRanking) {
        isShowShopRanking = showShopRanking;
        notifyDataSetChanged();
    }

    /**
     * Returns the last bound layout position, not a selection; it is 0 until a row has been bound.
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * Receives the layout position of each row as it is bound; registered through
     * setOnCallBackListener.
     */
    public interface OnCallBack {
        void onCallBack(int position);
    }

    /**
     * Public and may be null; convert calls it only when it is non-null.
     */
    public OnCallBack callBack;

    /**
     * Registers one layout per item type value: 9999 is the goods grid card, 0 the buyer zone
     * banner, 1 the shop card and 2 the shop ranking recommendation row.
     */
    public NewHomeGoodsAdapter(List<NewHomeGoodsBean> data) {
        super(data);
        addItemType(9999, R.layout.item_goods_grid);
        addItemType(0, R.layout.item_buyer_zone);
        addItemType(1, R.layout.item_shop);
        addItemType(2, R.layout.item_must_find_shop_ranking_goods_recommend);

        mOpenUploadPosition = -1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewHomeGoodsBean item) {
        // The position is recorded and the listener is told before the type switch, so both happen
        // for every row type.
        mPosition = helper.getLayoutPosition();
        if (callBack != null)
            callBack.onCallBack(helper.getLayoutPosition());
        switch (helper.getItemViewType()) {
            case 0:
                ImageView ivBg = helper.getView(R.id.iv_bg);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBg.getLayoutParams();
                // Keeps the banner at a 375:319 width-to-height ratio of the screen width. For
                // example, a 1080 px screen gives 1080 * 319 / 375 = 918 px after integer
                // division. Multiplying first means only the final fraction is dropped.
                layoutParams.height = CommonUtil.getScreenWidth(mContext) * 319 / 375;
                ivBg.setLayoutParams(layoutParams);
                Glide.with(mContext).load(item.getH5Data().getBackgroundImage()).into(ivBg);

                // Serializes the untyped data value back to JSON and parses it as List<GoodsBean>,
                // turning whatever Gson produced for that field into typed beans. A null or empty
                // result hides lay_data, but the horizontal adapter is still set with that result.
                List<GoodsBean> goodsList = new Gson().fromJson(new Gson().toJson(item.getH5Data().getDataValue()), new TypeToken<List<GoodsBean>>() {
                }.getType());
                LinearLayout layData = helper.getView(R.id.lay_data);
                RecyclerView specialRecyclerView = helper.getView(R.id.special_recycler_view);
                specialRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                if (goodsList != null && goodsList.size() > 0) {
                    layData.setVisibility(View.VISIBLE);
                } else {
                    layData.setVisibility(View.GONE);
                }
                // The strip's adapter also receives the block's route url and parameters, the same
                // route a tap on the background image passes to CommonUtil.activityJump.
                specialRecyclerView.setAdapter(new HomeSpecialCenterAdapter(goodsList, item.getH5Data().getRouteUrl(), item.getH5Data().getRoutePara()));
                ivBg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.activityJump(mContext, item.getH5Data().getRouteUrl(), item.getH5Data().getRoutePara(), false);
                    }
                });
                break;
            case 1:
                TextView tvFollow = helper.getView(R.id.tv_follow);
                // An isCollected value of 1 shows 已订阅 with the _h icon. Any other value shows the
                // subscribe text with the _g icon, so values other than 0 and 1 look unsubscribed.
                if (item.getShopData().getProductBrandInfo().getIsCollected() == 1) {
                    tvFollow.setText("已订阅");
                    tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.mipmap.icon_shop_details_follows_h), null, null);
                } else {
                    tvFollow.setText("  订阅  ");
                    tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.mipmap.icon_shop_details_follows_g), null, null);
                }
                LinearLayout linearLayout = helper.getView(R.id.lay_all);
                // A default tag image is set first. For power brands, Glide then loads the brand's
                // own tag image into the same view; for other brands the view is hidden below.
                helper.setImageResource(R.id.tv_title_tag, R.mipmap.icon_strength_shop_tag);
                // Power brands (flag 1) get the pink card background and red title and delivery
                // text. Every other value resets these to white and the text3 colour, which
                // matters because a recycled view keeps the previous row's styling.
                if (item.getShopData().getProductBrandInfo().getIsPowerBrand() == 1) {
                    Glide.with(mContext)
                            .load(item.getShopData().getProductBrandInfo().getPowerBrandImg())
                            .into((ImageView) helper.getView(R.id.tv_title_tag));
                    linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pink));
                    helper.getView(R.id.tv_title_tag).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
                    helper.setTextColor(R.id.tv_delivery_time_limit, ContextCompat.getColor(mContext, R.color.all_red_color));
                } else {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    helper.getView(R.id.tv_title_tag).setVisibility(View.GONE);
                    helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text3_color));
                    helper.setTextColor(R.id.tv_delivery_time_limit, ContextCompat.getColor(mContext, R.color.all_text3_color));
                }
                // The rank comes from layout position, not from the bean. Position 0 shows 第1名,
                // position 199 shows 第200名, and from position 200 on the label is hidden. Any
                // header views shift these numbers.
                if ((helper.getLayoutPosition() + 1) <= 200) {
                    helper.setText(R.id.tv_ranking, "第" + (helper.getLayoutPosition() + 1) + "名");
                    helper.getView(R.id.tv_ranking).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_ranking).setVisibility(View.GONE);
                }

                // The delivery time line appears only when DTC info exists; the 30-day hours value
                // is shown as returned, followed by h.
                if (item.getShopData().getBrandDtcInfo() != null) {
                    helper.getView(R.id.tv_delivery_time_limit).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_delivery_time_limit, "平均发货时效：" + item.getShopData().getBrandDtcInfo().getDTC30Day_Hours() + "h");
                } else {
                    helper.getView(R.id.tv_delivery_time_limit).setVisibility(View.GONE);
                }

                // Besides the shop name, lay_all is registered as a child click, so a tap on the
                // whole card reaches BaseQuickAdapter's child click listener rather than a
                // listener set here.
                helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getShopData().getProductBrandInfo().getName())).addOnClickListener(R.id.lay_all);
                // The shop's age in years comes from XDateUtils comparing the check-in date,
                // parsed with yyyy-MM-dd HH:mm:ss, against the current time formatted with the
                // same pattern.
                helper.setText(R.id.tv_years, (XDateUtils.getTimeDeviationYear(XDateUtils.timeStamp(item.getShopData().getProductBrandInfo().getCheckInDate(), "yyyy-MM-dd HH:mm:ss"), XDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"))) + "年店");
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // Both nested lists get a new layout manager and adapter on every bind, so a
                // recycled row never keeps the previous shop's products or tags.
                recyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
                recyclerView.setAdapter(new ShopGoodsLightAdapter(item.getShopData().getProductList(), 7));
                RecyclerView recyclerViewShopTag = helper.getView(R.id.recycler_view_shop_tag);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewShopTag.setLayoutManager(linearLayoutManager);
                recyclerViewShopTag.setAdapter(new ShopListTagAdapter(CommonUtil.ShopListTagChange(item.getShopData().getProductBrandInfo()), 3));
                // Only the first stall in the list is shown as the address; a null or empty list
                // hides the whole address block.
                if (item.getShopData().getBrandRefStallList() != null && item.getShopData().getBrandRefStallList().size() > 0) {
                    helper.setText(R.id.tv_address, CommonUtil.stringEmpty(item.getShopData().getBrandRefStallList().get(0).getFullName()));
                    helper.getView(R.id.lay_all_address).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.lay_all_address).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_quality, "商品质量" + CommonUtil.stringEmpty(item.getShopData().getProductBrandInfo().getQualityScore()));
                helper.setText(R.id.tv_speed, "配货速度" + CommonUtil.stringEmpty(item.getShopData().getProductBrandInfo().getDeliveryScore()));
                helper.setText(R.id.tv_quality_overtop, "高于同行" + CommonUtil.stringEmpty(item.getShopData().getProductBrandInfo().getQualityAbovePercent()) + "%");
                helper.setText(R.id.tv_speed_overtop, "高于同行" + CommonUtil.stringEmpty(item.getShopData().getProductBrandInfo().getDeliveryAbovePercent()) + "%");

                tvFollow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a shop whose flag is 0, the subscription check runs first and may
                        // open OfficialAccountDialog. collection is then called in every case and
                        // flips the local state only after the server replies.
                        if (item.getShopData().getProductBrandInfo() != null && item.getShopData().getProductBrandInfo().getIsCollected() == 0) {
                            getMessageNoReadCount();
                        }
                        // helper.getLayoutPosition() is read at tap time, so it reflects where the
                        // row sits when clicked rather than when it was bound.
                        collection(helper.getLayoutPosition());
                    }
                });
                helper.getView(R.id.lay_phone).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials only when both brand info and the 400 phone info exist. With a
                        // non-empty extension, the dialled string is the main number, a comma,
                        // then the extension: main M and extension E give M,E. Without an
                        // extension, only the main number is used.
                        if (item.getShopData().getProductBrandInfo() != null && item.getShopData().getPhone400Info() != null) {
                            if (!TextUtils.isEmpty(item.getShopData().getPhone400Info().getExtensionNum())) {
                                CommonUtil.CALL(mContext, CommonUtil.stringEmpty(item.getShopData().getPhone400Info().getMainNum()) + "," + CommonUtil.stringEmpty(item.getShopData().getPhone400Info().getExtensionNum()));
                            } else {
                                CommonUtil.CALL(mContext, CommonUtil.stringEmpty(item.getShopData().getPhone400Info().getMainNum()));
                            }
                        }
                    }
                });
                break;
            case 2:

                break;

            case 9999:
                CardView cardView = helper.getView(R.id.cardView);

                // Both spacers are hidden first and then one is shown again. Even layout positions
                // show new_seat_end and odd ones show new_seat_start, so cards alternate sides.
                // The reset matters because a recycled holder may come from a row of the other
                // parity.
                helper.setGone(R.id.new_seat_start, false);
                helper.setGone(R.id.new_seat_end, false);
                if (helper.getLayoutPosition() % 2 == 0) {
                    helper.setGone(R.id.new_seat_end, true);
                } else {
                    helper.setGone(R.id.new_seat_start, true);
                }

                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                // Applies a 6 dp margin on all four sides, converted to pixels for the current
                // screen density.
                linearParams.setMargins(CommonUtil.dip2px(mContext, 6), CommonUtil.dip2px(mContext, 6), CommonUtil.dip2px(mContext, 6), CommonUtil.dip2px(mContext, 6));
                cardView.setLayoutParams(linearParams);

                helper.addOnClickListener(R.id.lay_all);
                // 每个数字字符占一个位置，随后被替换为对应的标签图标
                String title = "";
                // Cloud storage (2) wins over fast send (1), so at most one of the two is added;
                // special offer (3) and closeouts (4) are appended independently. For example,
                // cloud storage with closeouts gives 24, the name starts at index 2, and the loop
                // puts the cloud icon on index 0 and the closeouts icon on index 1.
                if (item.getGoodsData().getIsCloudStorage() == 1) {
                    title = title + "2";
                } else if (item.getGoodsData().getIsSendFast() == 1) {
                    title = title + "1";
                }
                if (item.getGoodsData().getIsSpecialOffer() == 1) {
                    title = title + "3";
                }
                if (item.getGoodsData().getIsCloseouts() == 1) {
                    title = title + "4";
                }
                if (!TextUtils.isEmpty(title)) {
                    SpannableString spannableString = new SpannableString(title + CommonUtil.stringEmpty(item.getGoodsData().getProductName()));
                    // Each marker character is covered by a VerticalImageSpan sized to the
                    // drawable's minimum bounds. SPAN_EXCLUSIVE_EXCLUSIVE keeps each span on
                    // exactly that one character, so the name text after the markers is untouched.
                    for (int i = 0; i < title.length(); i++) {
                        if (TextUtils.equals(title.substring(i, i + 1), "1")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_lightnings);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            VerticalImageSpan imageSpan = new VerticalImageSpan(d);
                            spannableString.setSpan(imageSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (TextUtils.equals(title.substring(i, i + 1), "2")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_cloud_storage);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            VerticalImageSpan imageSpan = new VerticalImageSpan(d);
                            spannableString.setSpan(imageSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (TextUtils.equals(title.substring(i, i + 1), "3")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_special_offer);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            VerticalImageSpan imageSpan = new VerticalImageSpan(d);
                            spannableString.setSpan(imageSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (TextUtils.equals(title.substring(i, i + 1), "4")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_closeouts);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            VerticalImageSpan imageSpan = new VerticalImageSpan(d);
                            spannableString.setSpan(imageSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    ((TextView) helper.getView(R.id.tv_title)).setText(spannableString);
                } else {
                    helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getGoodsData().getProductName()));
                }

                // The subtitle uses the keywords, falling back to the product name when keywords
                // are empty.
                String subTitle = CommonUtil.stringEmpty(TextUtils.isEmpty(item.getGoodsData().getKeywords()) ? item.getGoodsData().getProductName() : item.getGoodsData().getKeywords());
                String tags = "";
                // At most one marker is added here: gold brand (2) takes precedence over cloud
                // storage (0), which takes precedence over fast send (1). These digits map to
                // different icons than in the title; for example, 1 here is icon_new_lightning48.
                if (item.getGoodsData().getIsGoldBrand() == 1) {
                    tags = tags + "2";
                } else if (item.getGoodsData().getIsCloudStorage() == 1) {
                    tags = tags + "0";
                } else {
                    if (item.getGoodsData().getIsSendFast() == 1) {
                        tags = tags + "1";
                    }
                }
                if (!TextUtils.isEmpty(tags)) {
                    SpannableString spannableStrings = new SpannableString(tags + subTitle);
                    for (int i = 0; i < tags.length(); i++) {
                        if (TextUtils.equals(tags.substring(i, i + 1), "0")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_new_lightning);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            VerticalImageSpan imageSpan = new VerticalImageSpan(d);
                            spannableStrings.setSpan(imageSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (TextUtils.equals(tags.substring(i, i + 1), "1")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_new_lightning48);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            VerticalImageSpan imageSpan = new VerticalImageSpan(d);
                            spannableStrings.setSpan(imageSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (TextUtils.equals(tags.substring(i, i + 1), "2")) {
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.icon_new_gold);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            VerticalImageSpan imageSpan = new VerticalImageSpan(d);
                            spannableStrings.setSpan(imageSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    ((TextView) helper.getView(R.id.tv_new_subtitle)).setText(spannableStrings);
                } else {
                    helper.setText(R.id.tv_new_subtitle, subTitle);
                }
                // Gold brand puts the gold background on the content and clears the shop strip
                // background; otherwise the reverse, so a recycled card loses the gold style.
                if (item.getGoodsData().getIsGoldBrand() == 1) {
                    helper.setBackgroundRes(R.id.lay_content, R.mipmap.bg_goods_list_gold);
                    helper.setBackgroundRes(R.id.lay_shop, R.drawable.layout_empty_bg);
                } else {
                    helper.setBackgroundRes(R.id.lay_content, R.drawable.layout_empty_bg);
                    helper.setBackgroundRes(R.id.lay_shop, R.drawable.layout_gray_circular_coupon_btnsssssssssssssssssss);
                }
                helper.setText(R.id.tv_subtitle, CommonUtil.stringEmpty(item.getGoodsData().getKeywords()));

                TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
                // The strike-through paint flag, combined with anti-aliasing, marks the sale price
                // as the pre-discount price.
                tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOriginalPrice.setText("¥" + CommonUtil.decimalSmall(item.getGoodsData().getSalePrice()));
                // The #.# pattern keeps at most one decimal and drops a trailing zero: 8.0 becomes
                // 8折 and 7.5 stays 7.5折.
                helper.setText(R.id.tv_discount, new DecimalFormat("#.#").format(item.getGoodsData().getDiscount()) + "折");
                TextView tvAmount = helper.getView(R.id.tv_amount);
                TextView tvNewAmount = helper.getView(R.id.tv_new_amount);
                // A non-zero business status shows the status strip, coloured by
                // CommonUtil.getGoodsStateColor, with the text 【name】cause. A null business info
                // or status 0 hides both views.
                if (item.getGoodsData().getProductBusinessInfo() != null) {
                    if (item.getGoodsData().getProductBusinessInfo().getBusinessStatus() != 0) {
                        helper.getView(R.id.lay_tag).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
                        helper.setBackgroundColor(R.id.tv_sale, ContextCompat.getColor(mContext, CommonUtil.getGoodsStateColor(item.getGoodsData().getProductBusinessInfo().getBusinessStatus())));
                        helper.setText(R.id.tv_sale, "【" + CommonUtil.stringEmpty(item.getGoodsData().getProductBusinessInfo().getBusinessStatusName()) + "】" + CommonUtil.stringEmpty(item.getGoodsData().getProductBusinessInfo().getBusinessCause()));
                    } else {
                        helper.getView(R.id.lay_tag).setVisibility(View.GONE);
                        helper.getView(R.id.tv_sale).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.lay_tag).setVisibility(View.GONE);
                    helper.getView(R.id.tv_sale).setVisibility(View.GONE);
                }
                ImageView ivActivityTag = helper.getView(R.id.iv_activity_tag);
                // Reads lay_tag's visibility as set just above, so the activity icon appears only
                // when no business status strip is shown. Moving this block earlier would read a
                // stale value left on a recycled view.
                if (item.getGoodsData().getActivityProductInfo() != null && helper.getView(R.id.lay_tag).getVisibility() == View.GONE) {
                    Glide.with(mContext).load(item.getGoodsData().getActivityProductInfo().getNormalListDoublePhoneIcon()).into(ivActivityTag);
                    helper.setGone(R.id.lay_time, false);
                    ivActivityTag.setVisibility(View.VISIBLE);
                } else {
                    helper.setGone(R.id.lay_time, false);
                    ivActivityTag.setVisibility(View.GONE);
                }
                // tv_extension is visible only for recommended goods (flag 1).
                if (item.getGoodsData().getIsRecommendProduct() == 1) {
                    helper.setGone(R.id.tv_extension, true);
                } else {
                    helper.setGone(R.id.tv_extension, false);
                }
                // Both video icons are hidden first. For video goods, iv_videos is used when
                // either the status strip or the activity icon is showing, and iv_video otherwise;
                // this again depends on the visibilities set above.
                helper.getView(R.id.iv_video).setVisibility(View.GONE);
                helper.getView(R.id.iv_videos).setVisibility(View.GONE);
                if (item.getGoodsData().getIsVideo() == 1) {
                    if (helper.getView(R.id.lay_tag).getVisibility() == View.VISIBLE || ivActivityTag.getVisibility() == View.VISIBLE) {
                        helper.getView(R.id.iv_videos).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                    }
                } else {
                    helper.getView(R.id.iv_video).setVisibility(View.GONE);
                    helper.getView(R.id.iv_videos).setVisibility(View.GONE);
                }

                // Both view-count labels get the same text, built by CommonUtil.changeViewsNum
                // from the click count.
                helper.setText(R.id.tv_group_number, CommonUtil.changeViewsNum(item.getGoodsData().getOnClicks()) + "人浏览");
                helper.setText(R.id.tv_group_numbers, CommonUtil.changeViewsNum(item.getGoodsData().getOnClicks()) + "人浏览");

                ImageView ivActivityLeftTag = helper.getView(R.id.iv_activity_left);
                // The left tag image loads only for a non-empty url; otherwise the view is hidden
                // so a recycled view does not keep another item's tag.
                if (!TextUtils.isEmpty(item.getGoodsData().getTagImages())) {
                    Glide.with(mContext).load(item.getGoodsData().getTagImages()).into(ivActivityLeftTag);
                    ivActivityLeftTag.setVisibility(View.VISIBLE);
                } else {
                    ivActivityLeftTag.setVisibility(View.GONE);
                }

                // tv_amount_tag is made visible here and then set again by the login branch below,
                // so its final state depends only on the login check.
                helper.getView(R.id.tv_amount_tag).setVisibility(View.VISIBLE);
                tvAmount.setText(CommonUtil.decimalSmall(item.getGoodsData().getTakePrice()));
                tvNewAmount.setText(CommonUtil.decimalSmall(item.getGoodsData().getTakePrice()));
                // Logged-in users see the take price in both amount views and both amount tags,
                // with the hint hidden. Otherwise the prices and tags are hidden and
                // tv_new_amount_hint is shown. isLogin is called with false here, while the
                // upload-open listener uses the one-argument form.
                if (CommonUtil.isLogin(mContext, false)) {
                    tvAmount.setVisibility(View.VISIBLE);
                    tvNewAmount.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.tv_amount_tag, true);
                    helper.setGone(R.id.tv_new_amount_tag, true);
                    helper.setGone(R.id.tv_new_amount_hint, false);
                } else {
                    tvAmount.setVisibility(View.GONE);
                    tvNewAmount.setVisibility(View.GONE);
                    helper.setGone(R.id.tv_amount_tag, false);
                    helper.setGone(R.id.tv_new_amount_tag, false);
                    helper.setGone(R.id.tv_new_amount_hint, true);
                }
                // The thumbnail is centre-cropped, then only the top corners are rounded with
                // radius 10 and margin 0; bg_img_default shows while the image loads.
                Glide.with(mContext)
                        .load(item.getGoodsData().getHrThumbnail())
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, CornerType.TOP))).placeholder(R.mipmap.bg_img_default))
                        .into((ImageView) helper.getView(R.id.iv_img));
                // This card always uses the new title layout: the old price, title and discount
                // blocks and the original price view are hidden on every bind.
                helper.getView(R.id.lay_price).setVisibility(View.GONE);
                helper.getView(R.id.lay_title).setVisibility(View.GONE);

                helper.getView(R.id.lay_new_title).setVisibility(View.VISIBLE);
                helper.getView(R.id.lay_discount).setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
                if (item.getGoodsData().getIsSellOut() == 1) {
                    helper.setGone(R.id.iv_sell_out_tag, true);
                } else {
                    helper.setGone(R.id.iv_sell_out_tag, false);
                }
                // The upload panel follows the bean's open flag, which the open and close
                // listeners below change before notifying. The four platform icons after it follow
                // flags that getOneClickUploadList fills in.
                if (item.getGoodsData().isOpen()) {
                    helper.setGone(R.id.lay_upload, true);
                } else {
                    helper.setGone(R.id.lay_upload, false);
                }

                if (item.getGoodsData().isUploadTop()) {
                    helper.setGone(R.id.iv_upload_top, true);
                } else {
                    helper.setGone(R.id.iv_upload_top, false);
                }
                if (item.getGoodsData().isUploadPinduoduo()) {
                    helper.setGone(R.id.iv_upload_pinduoduo, true);
                } else {
                    helper.setGone(R.id.iv_upload_pinduoduo, false);
                }
                if (item.getGoodsData().isUploadDoudian()) {
                    helper.setGone(R.id.iv_upload_doudian, true);
                } else {
                    helper.setGone(R.id.iv_upload_doudian, false);
                }
                if (item.getGoodsData().isUploadAlibaba()) {
                    helper.setGone(R.id.iv_upload_alibaba, true);
                } else {
                    helper.setGone(R.id.iv_upload_alibaba, false);
                }
                TextView tvCollection = helper.getView(R.id.tv_collection);
                // The collection icon shows the _a variant only for isCollection 1; the listener
                // below flips this flag locally.
                if (item.getGoodsData().getIsCollection() == 1) {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_goods_list_collection_a), null, null);
                } else {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_goods_list_collection), null, null);
                }
                // The update-time text is computed by XDateUtils from the item's auto update date
                // relative to today's date in yyyy-MM-dd.
                helper.setText(R.id.tv_update_time, XDateUtils.goodsListConvertUpdateTimeToFormat(item.getGoodsData().getAutoUpDate(), XDateUtils.getCurrentTime("yyyy-MM-dd")));
                helper.setText(R.id.tv_shop_name, CommonUtil.stringEmpty(item.getGoodsData().getBrandName()));
                helper.getView(R.id.tv_shop_name).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the shop screen with the brand id as the id extra, then writes
                        // the static transition fields on Constant: a fixed source label, an empty
                        // source id and type 64. Because these fields are static, the last tap
                        // that sets them wins.
                        mContext.startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", item.getGoodsData().getBrandID()));
                        Constant.TRANSITION_VARIABLE_VALUE = "商品列表店铺名称";
                        Constant.TRANSITION_SOURCE_ID = "";
                        Constant.TRANSITION_SOURCE_TYPE = 64;
                    }
                });

                helper.getView(R.id.tv_resemble).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens picture search, passing the item's original image under the url
                        // extra.
                        mContext.startActivity(new Intent(mContext, PictureSearchActivity.class).putExtra("url", item.getGoodsData().getOriginal()));
                    }
                });

                helper.getView(R.id.tv_upload).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that comes too soon after the previous one, as judged by
                        // ClickUtils.isFastDoubleClickLong, is ignored.
                        if (ClickUtils.isFastDoubleClickLong()) {
                            return;
                        }
                        new GoodsShareDialog(mContext, item.getGoodsData().getPro_ID(), false).show();
                    }
                });
                helper.getView(R.id.iv_upload_open).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtil.isLogin(mContext)) {
                            // Only logged-in users get past the isLogin check. The card opened
                            // earlier is closed first: mOpenUploadPosition minus the header count
                            // is its data index, and the +1 check requires index < size. For
                            // example, one header and mOpenUploadPosition 5 give index 4, which is
                            // valid while the list holds at least 5 items.
                            if (mOpenUploadPosition != -1 && (mOpenUploadPosition - getHeaderLayoutCount() + 1) <= getData().size()) {
                                getData().get(mOpenUploadPosition - getHeaderLayoutCount()).getGoodsData().setOpen(false);
                                notifyItemChanged(mOpenUploadPosition, 0);
                            }
                            // This row then becomes the open one; its bean is marked open and
                            // redrawn. The two requests below later fill its collection flag and
                            // platform upload flags when they return.
                            mOpenUploadPosition = helper.getLayoutPosition();
                            item.getGoodsData().setOpen(true);
                            notifyItemChanged(helper.getLayoutPosition(), 0);
                            //获取商品当前的收藏状态
                            getCollectionState(helper.getLayoutPosition());
                            //获取商品一键上传的列表
                            getOneClickUploadList(helper.getLayoutPosition());
                        }
                    }
                });
                helper.getView(R.id.iv_upload_close).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing resets the shared position to -1, so the next open click has no
                        // earlier card to close.
                        mOpenUploadPosition = -1;
                        item.getGoodsData().setOpen(false);
                        notifyItemChanged(helper.getLayoutPosition(), 0);
                    }
                });
                tvCollection.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is flipped and the row redrawn before the server call.
                        // postCollection's success handler only logs, so the local flag is not
                        // re-read from the response.
                        if (item.getGoodsData().getIsCollection() == 1) {
                            item.getGoodsData().setIsCollection(0);
                        } else {
                            item.getGoodsData().setIsCollection(1);
                        }
                        notifyItemChanged(helper.getLayoutPosition(), 0);
                        postCollection(helper.getLayoutPosition());
                    }
                });
                helper.getView(R.id.tv_upload).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new QuickUploadDialog(mContext, item.getGoodsData().getPro_ID()).show();
                    }
                });
                helper.getView(R.id.lay_upload).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for one goods item's collection state, sending type 2 with its product id.
     * It copies isCollected from the first returned entry into the bean and redraws that row; a
     * null or empty list leaves the bean unchanged. The position is the layout position captured
     * when the request was sent.
     */
    private void getCollectionState(int position) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("CollectionType", 2);
        httpParams.put("CollectionIds", getData().get(position - getHeaderLayoutCount()).getGoodsData().getPro_ID());
        // This request is tagged with the context, while the other requests here are tagged with
        // the adapter, so cancelling by the context tag covers only this one.
        OkGo.<BaseResult<List<GoodsCollectionStateBean>>>post(Api.getUrlFilter("/server/Collection/CollectionInfoListGet"))
                .params(httpParams)
                .tag(mContext)
                .execute(new JsonCallback<BaseResult<List<GoodsCollectionStateBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<GoodsCollectionStateBean>>> response) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            getData().get(position - getHeaderLayoutCount()).getGoodsData().setIsCollection(response.body().getData().get(0).getIsCollected());
                            notifyItemChanged(position, 0);
                        }
                    }
                });
    }

    /**
     * Sends the goods collection toggle, type 2 with the product id. The response changes no state
     * here; the local flag was already flipped by the caller.
     */
    private void postCollection(int position) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("CollectionType", 2);
        httpParams.put("CollectionId", getData().get(position - getHeaderLayoutCount()).getGoodsData().getPro_ID());
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        XLog.d(XLog.LOG_TAG, "操作成功");
                    }
                });
    }

    /**
     * Sends the shop subscribe toggle, type 1 with the brand Bid. On success the local isCollected
     * is flipped and the collection count moves by one in the same direction; for example,
     * subscribed with count 10 becomes 0 and 9.
     */
    private void collection(int position) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("CollectionType", 1);
        httpParams.put("CollectionId", getData().get(position - getHeaderLayoutCount()).getShopData().getProductBrandInfo().getBid());
        OkGo.<BaseResult<Boolean>>post(Api.getUrlFilter("/server/Collection/CollectionAddRequest"))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Boolean>> response) {
                        if (getData().get(position - getHeaderLayoutCount()).getShopData().getProductBrandInfo().getIsCollected() == 1) {
                            getData().get(position - getHeaderLayoutCount()).getShopData().getProductBrandInfo().setIsCollected(0);
                            getData().get(position - getHeaderLayoutCount()).getShopData().getProductBrandInfo().setCollectionCount(getData().get(position - getHeaderLayoutCount()).getShopData().getProductBrandInfo().getCollectionCount() - 1);
                        } else {
                            getData().get(position - getHeaderLayoutCount()).getShopData().getProductBrandInfo().setIsCollected(1);
                            getData().get(position - getHeaderLayoutCount()).getShopData().getProductBrandInfo().setCollectionCount(getData().get(position - getHeaderLayoutCount()).getShopData().getProductBrandInfo().getCollectionCount() + 1);
                        }
                        // Every row is rebound because the follow text and icon are drawn in
                        // convert from the updated flag.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取商品一键上传的列表
     */
    public void getOneClickUploadList(int position) {
        // For each returned tip with a non-empty remind title, the flag matching its etp (top,
        // pinduoduo, doudian or alibaba) is set to true. Flags are never set back to false here,
        // so an earlier true stays. Nothing is redrawn when the list is null or empty.
        NetWorkRequest.getOneClickUploadList(this, getData().get(position - getHeaderLayoutCount()).getGoodsData().getPro_ID(), new JsonCallback<BaseResult<List<OneClickUploadTipsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<OneClickUploadTipsBean>>> response) {
                if (response.body().getData() != null && response.body().getData().size() > 0) {
                    for (OneClickUploadTipsBean oneClickUploadTipsBean : response.body().getData()) {
                        if (!TextUtils.isEmpty(oneClickUploadTipsBean.getUpLogRemindTitle()) && TextUtils.equals(oneClickUploadTipsBean.getEtp(), "top")) {
                            getData().get(position - getHeaderLayoutCount()).getGoodsData().setUploadTop(true);
                        }
                        if (!TextUtils.isEmpty(oneClickUploadTipsBean.getUpLogRemindTitle()) && TextUtils.equals(oneClickUploadTipsBean.getEtp(), "pinduoduo")) {
                            getData().get(position - getHeaderLayoutCount()).getGoodsData().setUploadPinduoduo(true);
                        }
                        if (!TextUtils.isEmpty(oneClickUploadTipsBean.getUpLogRemindTitle()) && TextUtils.equals(oneClickUploadTipsBean.getEtp(), "doudian")) {
                            getData().get(position - getHeaderLayoutCount()).getGoodsData().setUploadDoudian(true);
                        }
                        if (!TextUtils.isEmpty(oneClickUploadTipsBean.getUpLogRemindTitle()) && TextUtils.equals(oneClickUploadTipsBean.getEtp(), "alibaba")) {
                            getData().get(position - getHeaderLayoutCount()).getGoodsData().setUploadAlibaba(true);
                        }
                    }
                    notifyItemChanged(position, 0);
                }
            }
        });
    }

    /**
     * 获取公众号是否订阅了商家，没有订阅的话就弹出公众号邀请弹框
     */
    public void getMessageNoReadCount() {
        // Passes 1 to the request. With null data no dialog is shown, and only isSubscribe 0 opens
        // it, so any other value is treated as subscribed.
        NetWorkRequest.getMessageNoReadCount(this, 1, new JsonCallback<BaseResult<MessageNoReadCountBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<MessageNoReadCountBean>> response) {
                if (response.body().getData() != null) {
                    //是否关注商家
                    if (response.body().getData().getIsSubscribe() == 0) {
                        new OfficialAccountDialog(mContext).show();
                    }
                }
            }
        });
    }


    /**
     * Replaces any earlier listener; passing null stops the per-bind callbacks, since convert
     * checks for null.
     */
    public void setOnCallBackListener(OnCallBack callBack) {
        this.callBack = callBack;
    }

}
