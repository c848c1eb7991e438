/*
 * Lets the user pick a colour, then one of that colour's sizes, for one goods item in a bottom
 * dialog, and on confirm opens that goods' detail screen. The colour list and the size list share
 * one chip adapter. The chosen colour is kept as a list index in mColor, while the chosen size is
 * a flag on each size bean. Picking a colour swaps the size list for that colour's sizes, so no
 * size can be shown before a colour is chosen.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.GoodsDetailsActivity;
import com.cyvilio.plushtoys.bean.ChooseSpecsColorBean;
import com.cyvilio.plushtoys.bean.ChooseSpecsSizeBean;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.bean.GoodsDetailBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a colour and one of its sizes of the goods; "去购买" then opens the goods.
 */
public class ChooseSpecsDialog extends Dialog {
    /**
     * -1 means no colour is chosen yet, so no colour chip's position matches and every chip is
     * drawn as unselected.
     */
    private int mColor = -1;

    public ChooseSpecsDialog(Context context, GoodsDetailBean bean, List<ChooseSpecsColorBean> colors, ArrayList<CouponBean> coupons) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_specs);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // The name shows the keywords when they are not empty and falls back to the product name
        // otherwise.
        GoodsDetailBean.ProductInfoBean info = bean.getProductInfo();
        ((TextView) findViewById(R.id.tv_goods_name)).setText(CommonUtil.stringEmpty(TextUtils.isEmpty(info.getKeywords()) ? info.getProductName() : info.getKeywords()));
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + CommonUtil.decimal(info.getTakePrice()));
        Glide.with(context).load(info.getImages()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into((ImageView) findViewById(R.id.iv_img));

        // The size list starts empty and is filled only by a colour click.
        SpecAdapter<ChooseSpecsSizeBean> sizeAdapter = new SpecAdapter<ChooseSpecsSizeBean>(new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseSpecsSizeBean item) {
                chip(helper, item.getTitle(), item.isSelect());
            }
        };
        SpecAdapter<ChooseSpecsColorBean> colorAdapter = new SpecAdapter<ChooseSpecsColorBean>(colors) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseSpecsColorBean item) {
                // A colour chip counts as selected when its position equals mColor; the colour
                // beans carry no flag of their own.
                chip(helper, item.getColor(), helper.getLayoutPosition() == mColor);
            }
        };
        colorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mColor = position;
                // The full refresh clears the old highlight as well as drawing the new one.
                // setNewData shows the chosen colour's own size beans, so flags set earlier on
                // that colour are still set when it is picked again.
                colorAdapter.notifyDataSetChanged();
                sizeAdapter.setNewData(colors.get(position).getSizeList());
            }
        });
        sizeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one keeps at most one size selected within
                // the shown list.
                for (ChooseSpecsSizeBean size : sizeAdapter.getData()) {
                    size.setSelect(false);
                }
                sizeAdapter.getData().get(position).setSelect(true);
                sizeAdapter.notifyDataSetChanged();
            }
        });
        list(R.id.recycler_view_color, colorAdapter);
        list(R.id.recycler_view_size, sizeAdapter);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean sized = false;
                for (ChooseSpecsSizeBean size : sizeAdapter.getData()) {
                    // Only the sizes now shown are checked. Example: picking red, then its size M,
                    // then blue leaves M flagged in red's list, but blue's list has no selected
                    // size unless one was picked before, so the toast appears.
                    sized |= size.isSelect();
                }
                if (!sized) {
                    XToast.toast(context, "请选择颜色和尺码");
                    return;
                }
                // Only the goods id goes into the intent, under the key "id"; the chosen colour
                // and size stay in this dialog.
                context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("id", info.getPro_ID()));
                dismiss();
            }
        });
    }

    private void list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    private abstract static class SpecAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
        SpecAdapter(List<T> data) {
            super(R.layout.item_goods_details_tag, data);
        }

        void chip(BaseViewHolder helper, String title, boolean selected) {
            // Registering tv_title as a child click makes taps on a chip reach the adapter's
            // OnItemChildClickListener; without it the colour and size listeners would never fire.
            helper.addOnClickListener(R.id.tv_title);
            helper.setText(R.id.tv_title, CommonUtil.stringEmpty(title));
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, selected ? R.color.all_red_color : R.color.all_text9_color));
        }
    }
}
