/*
 * Binds short-video goods into two-column cards: title, brand name, play count, brand avatar and a
 * cover whose height follows the first frame's aspect ratio. Each bind stores its position and
 * reports it to an optional OnCallBack set through setOnCallBackListener. Taps on lay_all are
 * registered as item-child clicks of the adapter.
 */
package com.cyvilio.plushtoys.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShortVideoAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private int mPosition = 0;

    public ShortVideoAdapter(List<GoodsBean> data) {
        super(R.layout.item_short_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // Holds only the last row bound, and callBack is invoked with that position on every bind.
        mPosition = helper.getLayoutPosition();
        if (callBack != null) {
            callBack.onCallBack(mPosition);
        }

        helper.addOnClickListener(R.id.lay_all);
        // Keywords win; the product name is used when keywords are empty.
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords()) ? item.getProductName() : item.getKeywords()));
        helper.setText(R.id.tv_shop_name, CommonUtil.stringEmpty(item.getBrandName()));

        String url = "";
        helper.setText(R.id.tv_play_num, "" + item.getVideoOnClicks());
        ImageView avatar = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(item.getBrandHotSaleImages())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(avatar);

        ImageView img = helper.getView(R.id.iv_img);
        int w = 300;
        int h = 300;
        // Without video info, the cover keeps a 300 by 300 ratio and the url stays empty; with it,
        // a GIF is preferred over the static first frame.
        if (item.getVideoInfo() != null) {
            if (!TextUtils.isEmpty(item.getVideoInfo().getGifUrl())) {
                url = item.getVideoInfo().getGifUrl();
            } else {
                url = item.getVideoInfo().getFirstFrameUrl();
            }
            w = item.getVideoInfo().getFirstFrame_Width();
            h = item.getVideoInfo().getFirstFrame_Height();
        }

        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Two columns with three 10dp gaps: a 1080px screen at density 3 gives (1080 - 90) / 2 =
        // 495px, and a 720x1280 frame then gets 1280 * (495 / 720) = 880px. Adding 0.0f makes the
        // ratio a float division.
        layoutParams.width = (CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 10) * 3) / 2;
        layoutParams.height = (int) (h * ((layoutParams.width + 0.0f) / w));
        img.setLayoutParams(layoutParams);

        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(url).override(layoutParams.width, layoutParams.height);

        // The image is decoded at the computed cell size, centre-cropped, and only its top corners
        // are rounded by 10px.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP)))
                .placeholder(R.mipmap.bg_img_default);
        requestBuilder.apply(requestOptions).into(img);
    }

    public OnCallBack callBack;
    public interface OnCallBack {
        void onCallBack(int position);
    }
    public void setOnCallBackListener(OnCallBack callBack) {
        this.callBack = callBack;
    }
}
