/*
 * Binds material-circle posts: each row shows selling points, brand, colour and size specs, share
 * and sale counts, and a nested three-column grid of album images. The share icon opens a share
 * dialog for logged-in users. When that dialog calls back, the item's share count goes up by one
 * locally and the list is redrawn. Tapping the row opens the goods details screen for the item's
 * product id. Both click listeners are set again on every bind.
 */
package com.cyvilio.plushtoys.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.GoodsDetailsActivity;
import com.cyvilio.plushtoys.bean.MaterialCircleBean;
import com.cyvilio.plushtoys.dialog.MaterialCircleShareDialog;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.views.CustomGridLayoutManager;

import java.util.List;

public class MaterialCircleAdapter extends BaseQuickAdapter<MaterialCircleBean, BaseViewHolder> {
    public MaterialCircleAdapter(List<MaterialCircleBean> data) {
        super(R.layout.item_material_circle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialCircleBean item) {
        // Every text and the nested grid come from the business info, so rows without it take the
        // else branch.
        if (item.getWechatBusinessInfo() != null) {
            helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getWechatBusinessInfo().getSellingPoints()));
            helper.setText(R.id.tv_subtitle, CommonUtil.stringEmpty(item.getWechatBusinessInfo().getBrandName()));

            // Specs are looked up by the literal keys "颜色" (colour) and "尺码" (size). A missing key
            // gives null, which is passed through CommonUtil.stringEmpty like the other texts.
            String color = item.getWechatBusinessInfo().getSpecificationsDictionary().get("颜色");
            String size = item.getWechatBusinessInfo().getSpecificationsDictionary().get("尺码");
            // Each comma becomes two spaces, so "红,蓝" shows as "【颜色】红  蓝".
            helper.setText(R.id.tv_color, "【颜色】" + CommonUtil.stringEmpty(color).replaceAll(",", "  "));
            helper.setText(R.id.tv_size, "【尺码】" + CommonUtil.stringEmpty(size).replaceAll(",", "  "));

            helper.setText(R.id.tv_share_num, item.getWechatBusinessInfo().getClicks() + "次分享");
            helper.setText(R.id.tv_sell_num, item.getWechatBusinessInfo().getSaleNum() + "件已售");

            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // A new layout manager and sub-adapter are made on each bind, so a recycled row shows
            // only this item's album list.
            recyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
            recyclerView.setAdapter(new MaterialCircleSubAdapter(item.getAlbumList()));
        } else {
            // A row without business info shows nothing of the item it showed before.
            helper.setText(R.id.tv_title, "").setText(R.id.tv_subtitle, "").setText(R.id.tv_color, "")
                    .setText(R.id.tv_size, "").setText(R.id.tv_share_num, "").setText(R.id.tv_sell_num, "");
            ((RecyclerView) helper.getView(R.id.recycler_view)).setAdapter(null);
        }

        // Listeners are replaced on each bind, so a recycled view always acts on the item it
        // currently shows.
        helper.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps that come too soon after the last one are ignored here and in the row
                // listener below.
                if (ClickUtils.isFastDoubleClickLong()) return;

                // The dialog opens only when CommonUtil.isLogin returns true; otherwise this
                // listener does nothing more.
                if (CommonUtil.isLogin(mContext)) {
                    MaterialCircleShareDialog dialog = new MaterialCircleShareDialog(mContext, item).setOnCallBackListener(new MaterialCircleShareDialog.CallBack() {
                        @Override
                        public void onCallBack() {
                            if (item.getWechatBusinessInfo() != null) {
                                // The count only changes in memory; the redraw then shows the new
                                // count in the share text.
                                item.getWechatBusinessInfo().setClicks(item.getWechatBusinessInfo().getClicks() + 1);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }
            }
        });

        helper.getView(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ClickUtils.isFastDoubleClickLong()) return;

                if (item.getWechatBusinessInfo() != null) {
                    // The product id goes to the details screen under the extra key "id". Rows
                    // without business info ignore the tap.
                    mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getWechatBusinessInfo().getProductId()));
                }
            }
        });
    }
}
