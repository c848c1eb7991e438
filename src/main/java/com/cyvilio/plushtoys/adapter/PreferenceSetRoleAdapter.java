/*
 * Shows role options in a grid, each with an icon and a name, and toggles an option's selected
 * flag when it is tapped. The selection frame and check image are visible only while that flag
 * equals 1.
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
 * 偏好设置 角色选项 适配器
 */
public class PreferenceSetRoleAdapter extends BaseQuickAdapter<PreferenceSetListBean.SubBean, BaseViewHolder> {

    public PreferenceSetRoleAdapter(List<PreferenceSetListBean.SubBean> data) {
        super(R.layout.item_preference_set_role_classify,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PreferenceSetListBean.SubBean item) {
        // Only the value 1 counts as selected; 0 or anything else hides both markers.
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

        // Reattached on every bind, so a recycled row never toggles the item it showed before.
        holder.getView(R.id.lay_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips 0 to 1 and any other value to 0, changing the shared bean directly with no
                // copy.
                if (item.getSelected() == 0) {
                    item.setSelected(1);
                } else {
                    item.setSelected(0);
                }
                // Full rebind to refresh the markers. Other roles keep their state, so the choices
                // are independent of each other.
                notifyDataSetChanged();
            }
        });
    }
}
