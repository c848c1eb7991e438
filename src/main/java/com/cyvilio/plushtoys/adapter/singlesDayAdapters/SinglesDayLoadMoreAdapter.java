/*
 * Shows a fixed load-more footer and publishes the holder from its latest bind in a public field,
 * so outside code can reach the footer's views.
 */
package com.cyvilio.plushtoys.adapter.singlesDayAdapters;

import com.alibaba.android.vlayout.LayoutHelper;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.BaseDelegateAdapter;
import com.cyvilio.plushtoys.adapter.ViewHolder;

public class SinglesDayLoadMoreAdapter extends BaseDelegateAdapter<Object> {
    /**
     * Null until the first convert; after that it holds the most recently bound holder.
     */
    public ViewHolder viewHolder;

    public SinglesDayLoadMoreAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_load_more;
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        viewHolder = holder;
    }

}
