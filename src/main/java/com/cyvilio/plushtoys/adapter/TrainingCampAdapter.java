/*
 * Binds each problem group to a titled section that holds a "more" link and a nested two-column
 * grid of its news items, shown through TrainingCampSubAdapter. The link opens
 * TrainingCampListActivity with the channel name as "title" and the channel id as "ChannelId".
 */
package com.cyvilio.plushtoys.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.TrainingCampListActivity;
import com.cyvilio.plushtoys.bean.HelpCenterBean;
import com.cyvilio.plushtoys.views.CustomGridLayoutManager;

import java.util.List;

public class TrainingCampAdapter extends BaseQuickAdapter<HelpCenterBean.ProblemGroupListBean, BaseViewHolder> {


    public TrainingCampAdapter(List<HelpCenterBean.ProblemGroupListBean> data) {
        super(R.layout.item_training_camp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HelpCenterBean.ProblemGroupListBean item) {
        // The channel name is set as is, without the CommonUtil.stringEmpty wrapping used on other
        // text fields.
        helper.setText(R.id.tv_title, item.getNewsChannelInfo().getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and sub-adapter are set on every bind, so a reused row never keeps
        // the previous group's news list.
        recyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));
        recyclerView.setAdapter(new TrainingCampSubAdapter(item.getNewsList()));
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mContext.startActivity(new Intent(mContext, TrainingCampListActivity.class)
                        .putExtra("title", item.getNewsChannelInfo().getName())
                        .putExtra("ChannelId", item.getNewsChannelInfo().getId()));
            }
        });
    }
}
