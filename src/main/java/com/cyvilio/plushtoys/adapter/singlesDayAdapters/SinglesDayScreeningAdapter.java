/*
 * Binds the filter bar of a Singles-Day page from a SinglesDayBean that lists its shops and their
 * selection flags. Each bind rebuilds one text tab per shop, recolours the three sort buttons
 * against the stored sort field, and re-attaches the filter button's callback. A shop or sort tap
 * updates the local selection, refreshes the section and posts an event on the default EventBus. A
 * filter tap goes to the listener set by the host.
 */
package com.cyvilio.plushtoys.adapter.singlesDayAdapters;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.BaseDelegateAdapter;
import com.cyvilio.plushtoys.adapter.ViewHolder;
import com.cyvilio.plushtoys.bean.SinglesDayBean;
import com.cyvilio.plushtoys.bean.SinglesDayShopBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * The Singles-Day filter bar: shop tabs (a tap posts the SinglesDayShopBean), the sort row (a tap
 * posts a SinglesDayBean carrying OrderFiled) and the filter button.
 */
public class SinglesDayScreeningAdapter extends BaseDelegateAdapter<SinglesDayBean> {
    /**
     * Paired by index with SORT_FIELDS, so both arrays must keep the same length and order.
     */
    private static final int[] SORT_IDS = {R.id.singles_screening_sales, R.id.singles_screening_new, R.id.singles_screening_price};
    /** OrderFiled of each sort: 3 sales, 2 newest, 4 price. */
    private static final int[] SORT_FIELDS = {3, 2, 4};
    /**
     * Starts at 3, so sales is shown as the active sort before any tap. The value is held by the
     * adapter, not by the data item, and stays when the data is replaced.
     */
    private int mOrderFiled = 3;
    private SinglesDayScreenListener mSinglesDayScreenListener;

    public SinglesDayScreeningAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    public void setSinglesDayScreenListener(SinglesDayScreenListener listener) {
        mSinglesDayScreenListener = listener;
    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_screening;
    }

    @Override
    public void convert(ViewHolder holder, SinglesDayBean data, int position) {
        LinearLayout shops = (LinearLayout) holder.getView(R.id.singles_screening_shops);
        // Tabs are rebuilt from scratch on each bind, so the refresh after a tap does not add
        // duplicate tabs.
        shops.removeAllViews();
        for (int i = 0; i < data.getTheShopList().size(); i++) {
            SinglesDayShopBean shop = data.getTheShopList().get(i);
            TextView tab = new TextView(mContext);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(CommonUtil.dip2px(mContext, 15), 0, CommonUtil.dip2px(mContext, 15), 0);
            tab.setText(shop.getTheShopName());
            // The selection array is indexed like the shop list and must be at least as long;
            // otherwise this line throws.
            tab.setTextColor(color(data.getSelect()[i]));
            // Copied into an effectively final local so the lambda captures this tab's index.
            int index = i;
            tab.setOnClickListener(view -> {
                // Clears every flag before setting the tapped one, so one shop is highlighted.
                // notifyDataSetChanged then rebinds and recolours every tab.
                Arrays.fill(data.getSelect(), false);
                data.getSelect()[index] = true;
                notifyDataSetChanged();
                // The shop bean itself is the event, so subscribers receive the shop's data rather
                // than its index.
                EventBus.getDefault().post(shop);
            });
            shops.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < SORT_IDS.length; i++) {
            int orderFiled = SORT_FIELDS[i];
            TextView sort = (TextView) holder.getView(SORT_IDS[i]);
            sort.setTextColor(color(orderFiled == mOrderFiled));
            // A sort tap stores its field, refreshes to recolour, and posts a new SinglesDayBean
            // carrying the chosen OrderFiled. For example, the price button sets 4.
            sort.setOnClickListener(view -> {
                mOrderFiled = orderFiled;
                notifyDataSetChanged();
                SinglesDayBean event = new SinglesDayBean();
                event.setOrderFiled(orderFiled);
                EventBus.getDefault().post(event);
            });
        }
        // If no listener has been set, a filter tap does nothing.
        holder.getView(R.id.singles_screening_filter).setOnClickListener(view -> {
            if (mSinglesDayScreenListener != null) {
                mSinglesDayScreenListener.onClick();
            }
        });
    }

    private int color(boolean select) {
        return ContextCompat.getColor(mContext, select ? R.color.all_red_color : R.color.all_text3_color);
    }

    public interface SinglesDayScreenListener {
        void onClick();
    }
}
