/*
 * Binds each goods item to a full-item short-video row: a looping video player, the brand avatar
 * and follow icon, price and name text, and a product card with close and cart actions. Tapping
 * the card or the cart text fetches goods details through showSpecsDialog, which builds the colour
 * and size choices and opens ChooseSpecsDialog. Following a brand goes through shopCollection,
 * which flips the item's collected flag only after the server confirms, updates the icon and
 * broadcasts the change on EventBus. Login is checked through CommonUtil.isLogin before following
 * or sharing.
 */
package com.cyvilio.plushtoys.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.MyApplication;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.ShopDetailsActivity;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.ChooseSpecsColorBean;
import com.cyvilio.plushtoys.bean.ChooseSpecsSizeBean;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.bean.GoodsDetailBean;
import com.cyvilio.plushtoys.bean.GoodsSpecBean;
import com.cyvilio.plushtoys.bean.ShortVideoMsgBean;
import com.cyvilio.plushtoys.dialog.ChooseSpecsDialog;
import com.cyvilio.plushtoys.dialog.ShortVideoShareDialog;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.JZMediaIjk;
import com.cyvilio.plushtoys.views.shortvideo.JzvdStdShortVideo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class ShortVideoPlayAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Last position passed to convert, read back through getPosition; it changes on every bind, so
     * it reflects the last row bound.
     */
    private int mPosition = 0;

    public int getPosition() {
        return mPosition;
    }

    public ShortVideoPlayAdapter(List<GoodsBean> data) {
        super(R.layout.item_short_video_play, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsBean item) {
        mPosition = helper.getLayoutPosition();

        helper.addOnClickListener(R.id.lay_all);
        // Price is formatted by CommonUtil.decimal and prefixed with the yuan sign.
        helper.setText(R.id.tv_card_goods_price, "¥" + CommonUtil.decimal(item.getTakePrice()));
        // A missing brand name shows as "@" alone.
        helper.setText(R.id.tv_shop_name, "@" + CommonUtil.stringEmpty(item.getBrandName()));
        // The video overlay and the card show the same name: the keywords when present, otherwise
        // the product name.
        helper.setText(R.id.tv_goods_name, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords()) ? item.getProductName() : item.getKeywords()));
        helper.setText(R.id.tv_card_goods_name, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords()) ? item.getProductName() : item.getKeywords()));

        ImageView img = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(item.getBrandHotSaleImages())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(img);
        RequestBuilder<Drawable> mRequestBuilder = Glide.with(mContext).load(item.getImages());

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtil.dip2px(mContext, 5), 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(R.mipmap.bg_img_default);
        mRequestBuilder.apply(requestOptions).into((ImageView) helper.getView(R.id.iv_card_goods_img));

        ImageView iv_follow = helper.getView(R.id.iv_follow);
        // Only a value of 1 counts as followed; any other value shows the unfollowed icon.
        if (item.getBrandIsCollected() == 1) {
            iv_follow.setImageResource(R.mipmap.icon_short_video_follow_a);
        } else {
            iv_follow.setImageResource(R.mipmap.icon_short_video_follow);
        }

        // Both stay empty when the item has no video info.
        String url = "", image = "";
        if (item.getVideoInfo() != null) {
            // The video url is routed through the application's proxy instead of being handed to
            // the player directly.
            url = MyApplication.getProxy(mContext).getProxyUrl(item.getVideoInfo().getVideoUrl());
            image = item.getVideoInfo().getFirstFrameUrl();
        }

        JzvdStdShortVideo videoplayer = helper.getView(R.id.videoplayer);
        JZDataSource jzDataSource = new JZDataSource(url, null);
        // Setting looping makes the player restart the clip when it ends; JZMediaIjk is passed as
        // the playback engine class.
        jzDataSource.looping = true;
        videoplayer.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
        // The first frame is loaded into the player's own poster view.
        Glide.with(mContext).load(image).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(videoplayer.posterImageView);

        CardView lay_card = helper.getView(R.id.lay_card);
        TextView tv_shopping_cart = helper.getView(R.id.tv_shopping_cart);
        // The card and the cart text both open the same spec dialog for this item's product id.
        lay_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showSpecsDialog(item.getPro_ID());
            }
        });

        tv_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showSpecsDialog(item.getPro_ID());
            }
        });

        // Opens ShopDetailsActivity with the brand id in the "id" extra.
        helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mContext.startActivity(new Intent(mContext, ShopDetailsActivity.class)
                        .putExtra("id", item.getBrandID()));
            }
        });

        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is read at click time, not captured at bind, so it matches the
                // row's current place in the list and is sent with the EventBus message.
                if (CommonUtil.isLogin(mContext)) {
                    shopCollection(item, helper.getLayoutPosition(), (ImageView) v);
                }
            }
        });
        helper.getView(R.id.iv_card_goods_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // GONE hides the card and frees its space in the row.
                lay_card.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lay_card, View.GONE);
            }
        });

        helper.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (CommonUtil.isLogin(mContext)) {
                    // ShortVideoShareDialog receives the whole goods item.
                    ShortVideoShareDialog shareDialog = new ShortVideoShareDialog(mContext, item);
                    shareDialog.show();
                    VdsAgent.showDialog(shareDialog);
                }
            }
        });
    }


    /**
     * Requests goods details by product id and opens the spec dialog once they arrive; nothing is
     * shown when the response carries no data. When the specifications dictionary is missing, the
     * dialog opens with an empty colour list. The coupon list passed to the dialog is created
     * empty here.
     */
    public void showSpecsDialog(int productID) {
        NetWorkRequest.getGoodsDetail(mContext, productID, new JsonCallback<BaseResult<GoodsDetailBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                if (response.body().getData() != null) {
                    GoodsDetailBean bean = response.body().getData();

                    List<ChooseSpecsColorBean> colorBeans = new ArrayList<>();
                    ArrayList<CouponBean> couponBeans = new ArrayList<>();

                    if (bean.getProductInfo().getSpecificationsDictionary() != null) {
                        List<ChooseSpecsSizeBean> sizeBeans = new ArrayList<>();
                        // Sizes are a comma-separated string under the "尺码" key. Colors are read
                        // only when this string is non-empty; with no "颜色" entry no colour is listed.
                        String beanSize = bean.getProductInfo().getSpecificationsDictionary().get("尺码");
                        if (!TextUtils.isEmpty(beanSize)) {
                            // The sizes are split on commas: "S,M,L" gives three size beans, one
                            // per part.
                            String[] size = beanSize.split(",");
                            if (size != null) {
                                for (String s : size) {
                                    sizeBeans.add(new ChooseSpecsSizeBean(s));
                                }
                            }

                            String beanColor = bean.getProductInfo().getSpecificationsDictionary().get("颜色");
                            String[] color = TextUtils.isEmpty(beanColor) ? new String[0] : beanColor.split(",");
                            if (color != null) {
                                for (String s : color) {
                                    List<ChooseSpecsSizeBean> list = new ArrayList<>();
                                    // For each colour, a size is kept for every product spec whose
                                    // specifications string is "colour,size" or "size,colour".
                                    // Example: sizes S and M, colour Red and specs ["Red,S",
                                    // "M,Red"] give Red both S and M; with only ["Red,S"], Red
                                    // gets S alone.
                                    for (ChooseSpecsSizeBean item : sizeBeans) {
                                        if (bean.getProductSpecList() != null) {
                                            for (GoodsSpecBean spec : bean.getProductSpecList()) {
                                                if (TextUtils.equals(spec.getSpecifications(), s + "," + item.getTitle())
                                                        || TextUtils.equals(spec.getSpecifications(), item.getTitle() + "," + s)) {
                                                    // A fresh bean per colour, with count 0 and
                                                    // unselected, keeps each colour's selection state
                                                    // separate from the shared size templates.
                                                    ChooseSpecsSizeBean sizeBean = new ChooseSpecsSizeBean();
                                                    sizeBean.setNumber(0);
                                                    sizeBean.setSelect(false);
                                                    sizeBean.setStatus(item.getStatus());
                                                    sizeBean.setTitle(item.getTitle());
                                                    sizeBean.setTime(item.getTime());
                                                    sizeBean.setSpec(item.getSpec());
                                                    list.add(sizeBean);
                                                }
                                            }
                                        }
                                    }
                                    // A colour is added even when no spec matches it, and then has
                                    // an empty size list.
                                    colorBeans.add(new ChooseSpecsColorBean(s, list));
                                }
                            }
                        }
                    }
                    ChooseSpecsDialog dialog = new ChooseSpecsDialog(ShortVideoPlayAdapter.this.mContext, bean, colorBeans, couponBeans);
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }
            }
        });
    }

    /**
     * Sends the follow request for the item's brand. The flag is flipped only when the server
     * returns true: 1 becomes 0 and any other value becomes 1. The icon is then redrawn from the
     * new flag, and a ShortVideoMsgBean carrying 2, the row position and the new flag is posted on
     * EventBus. A false result leaves the item and the icon unchanged.
     */
    private void shopCollection(final GoodsBean item, final int position, final ImageView view) {
        NetWorkRequest.postShopCollection(mContext, item.getBrandID(), new JsonCallback<BaseResult<Boolean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                if (response.body().getData()) {
                    if (item.getBrandIsCollected() == 1) {
                        item.setBrandIsCollected(0);
                    } else {
                        item.setBrandIsCollected(1);
                    }
                    if (item.getBrandIsCollected() == 1) {
                        view.setImageResource(R.mipmap.icon_short_video_follow_a);
                    } else {
                        view.setImageResource(R.mipmap.icon_short_video_follow);
                    }
                    // The item object is changed directly, so a later convert of this row also
                    // shows the new icon.
                    EventBus.getDefault().post(new ShortVideoMsgBean(2, position, item.getBrandIsCollected()));
                }
            }
        });
    }
}
