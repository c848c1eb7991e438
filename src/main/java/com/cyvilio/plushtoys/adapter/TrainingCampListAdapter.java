/*
 * Binds course entries to rows with a title, subtitle, fixed tag, hit count, cover image and hot
 * badge. Tapping a row opens WebViewActivity on the training-camp H5 page for that course. It then
 * records a "courseClick" event in GrowingIO and Umeng, with the course title as activity_type.
 */
package com.cyvilio.plushtoys.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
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

import org.json.JSONObject;

public class TrainingCampListAdapter extends BaseQuickAdapter<HelpCenterBean.NewsListBean, BaseViewHolder> {

    public TrainingCampListAdapter(List<HelpCenterBean.NewsListBean> data) {
        super(R.layout.item_training_camp_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HelpCenterBean.NewsListBean item) {
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getTitle()));
        helper.setText(R.id.tv_sub_title, CommonUtil.stringEmpty(item.getSubTitle()));
        helper.setText(R.id.tv_tag, "免费");
        // Hits are shown followed by a fixed suffix: for example, 120 becomes "120 次观看".
        helper.setText(R.id.tv_number, item.getHits() + " 次观看");
        ImageView img = helper.getView(R.id.iv_img);
        Glide.with(mContext)
                .load(item.getRecommendImage())
                .placeholder(R.mipmap.bg_img_default)
                .into(img);
        // Only a value of 1 shows the hot badge; both branches set visibility, so a reused row
        // does not keep the badge.
        if (item.getIsHot() == 1) {
            helper.setVisible(R.id.iv_hot, true);
        } else {
            helper.setVisible(R.id.iv_hot, false);
        }

        helper.getView(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The url appends the news id as a query parameter: id 42 gives H5_TRAINING_CAMP +
                // "?courseId=42".
                mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("title", "课程详情")
                        .putExtra("url", Api.H5_TRAINING_CAMP + "?courseId=" + item.getNewsId()));
                // Tracking runs after the activity is started, so a JSONException from
                // JSONObject.put, or any other tracking failure, is only logged and does not stop
                // navigation.
                try {
                    JSONObject eventParams = new JSONObject();
                    Map<String, Object> map = new HashMap<String, Object>();

                    // The same title goes into a JSONObject for GrowingIO and into a Map for
                    // Umeng, because each call takes its own type.
                    eventParams.put("activity_type", item.getTitle());
                    map.put("activity_type", item.getTitle());

                    GrowingIO.getInstance().track("courseClick",eventParams);
                    MobclickAgent.onEventObject(mContext,"courseClick", map);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
