/*
 * Shows category options in a grid, each with an icon and a name. Tapping an option toggles its
 * selected flag, and the selection marker and check image appear only when that flag is 1.
 */
package com.cyvilio.plushtoys.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.PreferenceSetListBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * 偏好设置 分类选项 适配器
 */
public class PreferenceSetClassifyAdapter extends BaseQuickAdapter<PreferenceSetListBean.SubBean, BaseViewHolder> {

    public PreferenceSetClassifyAdapter(List<PreferenceSetListBean.SubBean> data) {
        super(R.layout.item_preference_set_sub_classify,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PreferenceSetListBean.SubBean item) {
        // Any flag value other than 1 hides both markers.
        if (item.getSelected() == 1) {
            holder.getView(R.id.select).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.select).setVisibility(View.GONE);
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name, CommonUtil.stringEmpty(item.getShowName()));
        Glide.with(mContext)
                .load(item.getIcon())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bg_img_default)
                )
                .into((ImageView) holder.getView(R.id.iv_img));

        // Attached again on each bind, so the tap acts on the item currently bound to this row.
        holder.getView(R.id.lay_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping turns 0 into 1 and any other value into 0, writing straight into the
                // bean that the parent section shares.
                if (item.getSelected() == 0) {
                    item.setSelected(1);
                } else {
                    item.setSelected(0);
                }
                // Rebinds all rows so the markers show the new flag. Other items are not cleared,
                // so several categories can be selected at once.
                notifyDataSetChanged();
            }
        });
    }
}
