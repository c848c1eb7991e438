/*
 * Renders preference sections as a multi-type list. Type 0 sections show role choices and type 1
 * sections show category choices; both add a list of free-text inputs. The constructor registers a
 * layout for each item type. convert then gives each section's nested RecyclerViews new layout
 * managers and new child adapters over that section's image and text sub-lists. The child adapters
 * change those sub-list beans in place, so every selection and input ends up on the data passed in
 * here.
 */
package com.cyvilio.plushtoys.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.PreferenceSetListBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.views.CustomGridLayoutManager;
import com.cyvilio.plushtoys.views.CustomLinearLayoutManager;

import java.util.List;

public class PreferenceSetAdapter extends BaseMultiItemQuickAdapter<PreferenceSetListBean, BaseViewHolder> {

    public PreferenceSetAdapter(List<PreferenceSetListBean> data) {
        super(data);
        // Type 9999 maps to a default layout. convert has no case for it, so such rows are
        // inflated but never filled.
        addItemType(9999, R.layout.item_home_default);
        addItemType(0, R.layout.item_preference_set_role);
        addItemType(1, R.layout.item_preference_set_classify);
    }

    @Override
    protected void convert(BaseViewHolder holder, PreferenceSetListBean item) {
        // The two cases differ only in the grid's view id and its adapter class. In both, the
        // choices use a three-column grid and the inputs use a linear list.
        switch (holder.getItemViewType()){
            case 0:
                holder.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()));

                RecyclerView recycler_view_role = holder.getView(R.id.recycler_view_role);
                RecyclerView recycler_view_input = holder.getView(R.id.recycler_view_input);
                // New layout managers and adapters are created on every bind, replacing whatever
                // the recycled holder had before.
                recycler_view_role.setLayoutManager(new CustomGridLayoutManager(mContext,3,false));
                recycler_view_input.setLayoutManager(new CustomLinearLayoutManager(mContext,false));
                recycler_view_role.setAdapter(new PreferenceSetRoleAdapter(item.getImageSubList()));
                recycler_view_input.setAdapter(new PreferenceSetRoleInputAdapter(item.getTextSubList()));
                break;
            case 1:
                holder.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()));

                RecyclerView recycler_view_classify = holder.getView(R.id.recycler_view_classify);
                // Both layouts use the same view id for the input list.
                RecyclerView ryv_input = holder.getView(R.id.recycler_view_input);
                recycler_view_classify.setLayoutManager(new CustomGridLayoutManager(mContext,3,false));
                ryv_input.setLayoutManager(new CustomLinearLayoutManager(mContext,false));
                recycler_view_classify.setAdapter(new PreferenceSetClassifyAdapter(item.getImageSubList()));
                ryv_input.setAdapter(new PreferenceSetRoleInputAdapter(item.getTextSubList()));
                break;
        }
    }
}
