/*
 * Binds training-course items to cards showing the title, a fixed free tag, a view count and a
 * cover image with rounded top corners. Row parity decides which side spacer is shown. A tap opens
 * WebViewActivity on the training-camp H5 page, passing the item's news id as courseId. It then
 * reports a "courseClick" event carrying the title to both GrowingIO and Umeng.
 */
package com.cyvilio.plushtoys.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.collection.GrowingIO;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.WebViewActivity;
import com.cyvilio.plushtoys.bean.HelpCenterBean;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

public class TrainingCampSubAdapter extends BaseQuickAdapter<HelpCenterBean.NewsListBean, BaseViewHolder> {

    public TrainingCampSubAdapter(List<HelpCenterBean.NewsListBean> data) {
        super(R.layout.item_training_camp_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpCenterBean.NewsListBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getTitle()));
        helper.setText(R.id.tv_tag, "免费");
        helper.setText(R.id.tv_number, item.getHits() + " 次观看");

        // CenterCrop runs before the rounding, so the 10-pixel top-corner radius (margin 0) is cut
        // on the cropped bitmap. The placeholder shows until the load finishes.
        Glide.with(mContext)
                .load(item.getRecommendImage())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP)))
                        .placeholder(R.mipmap.bg_img_default))
                .into((ImageView) helper.getView(R.id.iv_img));

        // Both spacers are hidden first because a recycled holder keeps the visibility from its
        // previous row. Parity uses the holder's layout position, not the index in data: position
        // 0 shows new_seat_start and position 3 shows new_seat_end.
        helper.setGone(R.id.new_seat_start, false);
        helper.setGone(R.id.new_seat_end, false);
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setGone(R.id.new_seat_start, true);
        } else {
            helper.setGone(R.id.new_seat_end, true);
        }

        // The listener is replaced on every bind, so it captures the item currently shown.
        helper.getView(R.id.shadowLayout).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", "课程详情")
                    .putExtra("url", Api.H5_TRAINING_CAMP + "?courseId=" + item.getNewsId()));

            // The page is already started before tracking runs, so an error from JSONObject.put or
            // either tracker is only printed and does not stop navigation.
            try {
                JSONObject jsonobj = new JSONObject();
                Map<String, Object> map = new HashMap<>();

                jsonobj.put("activity_type", item.getTitle());
                map.put("activity_type", item.getTitle());

                GrowingIO.getInstance().track("courseClick", jsonobj);
                MobclickAgent.onEventObject(mContext, "courseClick", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
