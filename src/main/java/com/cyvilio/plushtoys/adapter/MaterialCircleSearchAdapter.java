/*
 * Binds search results to rows that show each name with the current search key highlighted in a
 * fixed color, and hides the divider under the final row. Callers change the key through
 * setSearchKey, which rebinds every visible row. Taps on a row are reported through the lay_all
 * child click listener.
 */
package com.cyvilio.plushtoys.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.SearchBean;
import com.cyvilio.plushtoys.utils.KeyWordUtil;

import java.util.List;

public class MaterialCircleSearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    private String mSearchKey = "";

    /**
     * Stores the key used by every later bind and refreshes all rows at once, so the highlight
     * always follows the latest key.
     */
    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
        notifyDataSetChanged();
    }

    public MaterialCircleSearchAdapter(List<SearchBean> data) {
        super(R.layout.item_material_circle_search,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchBean item) {
        CharSequence textSpan = KeyWordUtil.matcherSearchTitle(mContext.getResources().getColor(R.color.all_textc_color), item.getName(),mSearchKey);
        holder.setText(R.id.tv_title,textSpan)
                .addOnClickListener(R.id.lay_all);

        // Position p is the last row when size <= p + 1. With 4 items, position 3 gives 4 <= 4 and
        // the divider is hidden.
        if (getData().size() <= holder.getLayoutPosition()+1){
            holder.getView(R.id.line).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
