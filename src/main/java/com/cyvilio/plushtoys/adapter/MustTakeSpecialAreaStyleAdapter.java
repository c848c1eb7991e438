/*
 * Lists style entries, each with an image and a keyword title, and caps the list at six rows
 * unless it was built to show all. Tapping a row opens StyleGoodsListActivity, passing the entry's
 * id, its keywords as the title and its banner image address.
 */
package com.cyvilio.plushtoys.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.StyleGoodsListActivity;
import com.cyvilio.plushtoys.bean.MustTakeSpecialAreaNkdBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

public class MustTakeSpecialAreaStyleAdapter extends BaseQuickAdapter<MustTakeSpecialAreaNkdBean, BaseViewHolder> {

    /**
     * Fixed at construction; when false, only the first six entries are shown.
     */
    private boolean isShowAll = false;

    public MustTakeSpecialAreaStyleAdapter(List<MustTakeSpecialAreaNkdBean> data,boolean isShowAll) {
        super(R.layout.item_must_take_special_area_style,data);
        this.isShowAll = isShowAll;
    }

    /**
     * Changing only the count trims what is shown while keeping every item in the data. With
     * isShowAll false, 10 items give 6 rows, and 4 items fall back to the base count.
     */
    @Override
    public int getItemCount() {
        if (isShowAll){
            return super.getItemCount();
        }else {
            if (getData().size() >= 6) {
                return 6;
            } else {
                return super.getItemCount();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final MustTakeSpecialAreaNkdBean item) {
        Glide.with(mContext).load(item.getAppIndexImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bg_img_default)
                )
                .into((ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getKeywords()));

        // The listener is replaced on every bind, so it captures the item currently bound to this
        // holder.
        holder.getView(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys NkdId, title and bannerImg must match what the opened screen
                // reads, so renaming one here breaks that link.
                mContext.startActivity(new Intent(mContext, StyleGoodsListActivity.class)
                        .putExtra("NkdId",item.getId())
                        .putExtra("title",item.getKeywords())
                        .putExtra("bannerImg",item.getH5Banner())
                );
            }
        });
    }
}
