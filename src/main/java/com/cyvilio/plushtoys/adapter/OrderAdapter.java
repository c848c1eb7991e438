/*
 * Binds each OrderBean to an order-list row: header text, a shop-type tag image, status badges,
 * buyer remark, express line, consignee, a horizontal strip of distinct goods and a row of action
 * buttons. convert resets the recycled row's badges and fills them only for single-item orders,
 * and it builds fresh nested adapters on every bind. Action buttons are chosen from the flags in
 * the order's OrderOper, and one is always appended at the end. Taps on those buttons, and on
 * entries of the overflow bubble built by showMoreButton, go to the registered CallBack with the
 * row's data index and the button label. Tapping the consignee text or the copy icon puts text on
 * the clipboard.
 */
package com.cyvilio.plushtoys.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.beans.OrderBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XToast;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The row layout is item_order. The optional CallBack is the only way button taps leave this
 * adapter, and it is read at click time, so setting it after binding still takes effect.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    private CallBack callBack;

    public OrderAdapter( List data) {
        super(R.layout.item_order, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final OrderBean item) {
        // Registers these three child views with the base adapter's child-click dispatch, so the
        // hosting screen's item-child listener handles taps on the whole row and on both remark
        // layouts.
        helper.addOnClickListener(R.id.lay_all)
                .addOnClickListener(R.id.lay_have_remarks)
                .addOnClickListener(R.id.lay_remarks);
        //订单编号
        if (item.getOrderCore() != null) {
            helper.setText(R.id.tv_order_no, "订单号：" + CommonUtil.stringEmpty(item.getOrderCore().getOrderCode()));
            helper.setText(R.id.tv_state, CommonUtil.stringEmpty(item.getOrderCore().getGatheredStatusName()));
        }
        if (item.getOrderData() != null) {
            // The amount is formatted with CommonUtil.decimal between a currency prefix and a unit
            // suffix, and the subtitle shows the product count as a piece count.
            helper.setText(R.id.tv_amount, "合计¥" + CommonUtil.decimal(item.getOrderData().getFactPrice()) + "元");
            helper.setText(R.id.tv_subtitle, "共" + item.getOrderData().getProCount() + "件");
        }
        ImageView imageView = helper.getView(R.id.iv_tag);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Shop type 1 gets a wide 38dp by 13dp tag and any other type gets a 13dp square, so the
        // icon Glide loads below is already sized when it arrives.
        if (item.getTheShopType() == 1) {
            params.width = CommonUtil.dip2px(mContext, 38);
        } else {
            params.width = CommonUtil.dip2px(mContext, 13);
        }
        params.height = CommonUtil.dip2px(mContext, 13);
        imageView.setLayoutParams(params);
        Glide.with(mContext).load(item.getNewTheShopIcon()).into(imageView);
        //零元购
        if (item.getIsZeroGroup() == 1) {
            // The group-buy label follows isZeroGroup on every bind; a zero-group order also
            // suppresses the delisted label further down.
            helper.getView(R.id.tv_group_buy).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_group_buy).setVisibility(View.GONE);
        }

        // Rows are recycled, so all four badges, the item labels, the spec text and the tag list
        // are reset on every bind. Only the single-item branch below can fill them again.
        helper.getView(R.id.iv_send_fast).setVisibility(View.GONE);
        helper.getView(R.id.iv_closeouts).setVisibility(View.GONE);
        helper.getView(R.id.iv_special_offer).setVisibility(View.GONE);
        helper.getView(R.id.iv_cloud_storage).setVisibility(View.GONE);
        helper.getView(R.id.tv_undercarriage).setVisibility(View.GONE);
        helper.getView(R.id.tv_shortage).setVisibility(View.GONE);
        helper.getView(R.id.tv_check).setVisibility(View.GONE);
        helper.getView(R.id.tv_pei).setVisibility(View.GONE);
        helper.setText(R.id.tv_specs, "");
        ((RecyclerView) helper.getView(R.id.recycler_view_tag)).setAdapter(null);
        //订单中商品
        if (item.getOrderItems() != null) {
            // The gift tag is shown when any item, not just the first, has isGift equal to 1; an
            // empty item list leaves it hidden.
            boolean isGift = false;
            for (OrderBean.OrderItem orderItem : item.getOrderItems()) {
                if (orderItem.getIsGift() == 1) {
                    isGift = true;
                }
            }
            if (isGift) {
                helper.getView(R.id.tv_gift_tag).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_gift_tag).setVisibility(View.GONE);
            }
            // Together the two bounds mean exactly one item, so multi-item orders keep every
            // badge, label, the spec text and the tag list as reset above.
            if(item.getOrderItems().size()>0&&item.getOrderItems().size()<=1){
                // The cloud-storage and send-fast badges also sit under this null check, so a
                // missing ProductStateInfo leaves all four badges hidden.
                if (item.getOrderItems().get(0).getProductStateInfo() != null) {
                    RecyclerView tagRecyclerView = helper.getView(R.id.recycler_view_tag);
                    LinearLayoutManager tagLinearLayoutManager = new LinearLayoutManager(mContext);
                    tagLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    tagRecyclerView.setLayoutManager(tagLinearLayoutManager);
                    // A fresh horizontal layout manager and tag adapter are created on each bind,
                    // and the tags come from CommonUtil.OrderGoodsTagChange applied to the product
                    // state.
                    tagRecyclerView.setAdapter(new NewGoodsDetailsTagAdapter(CommonUtil.OrderGoodsTagChange(item.getOrderItems().get(0).getProductStateInfo())));
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsSpecialOffer() == 1) {
                        helper.getView(R.id.iv_special_offer).setVisibility(View.VISIBLE);
                    }
                    if (item.getOrderItems().get(0).getProductStateInfo().getIsCloseouts() == 1) {
                        helper.getView(R.id.iv_closeouts).setVisibility(View.VISIBLE);
                    }
                    // Cloud storage and send fast exclude each other: isYC 1 shows only the cloud
                    // badge, and otherwise the send-fast badge follows getSendFast.
                    if (item.getOrderItems().get(0).getIsYC() == 1) {
                        helper.getView(R.id.iv_cloud_storage).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_send_fast).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.iv_cloud_storage).setVisibility(View.GONE);
                        if (item.getOrderItems().get(0).getSendFast() == 1) {
                            helper.getView(R.id.iv_send_fast).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.iv_send_fast).setVisibility(View.GONE);
                        }
                    }

                }

                if (item.getOrderItems() != null && item.getOrderItems().size() > 0) {
                    // The title prefers the keywords and falls back to the product name when the
                    // keywords are empty; the same rule is applied again below after duplicates
                    // are removed.
                    helper.setText(R.id.tv_title, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getOrderItems().get(0).getKeywords()) ? item.getOrderItems().get(0).getProName() : item.getOrderItems().get(0).getKeywords()));
                    // Commas in the specification become slashes, so "Red,L" shows as "Red/L".
                    helper.setText(R.id.tv_specs, item.getOrderItems().get(0).getSpecification().replaceAll(",", "/"));
                }
                // The delisted label shows only when isDown is non-zero and the order is not
                // zero-group, so zero-group orders hide it even for delisted goods.
                if (item.getOrderItems().get(0).getIsDown() == 0) {
                    helper.getView(R.id.tv_undercarriage).setVisibility(View.GONE);
                } else {
                    if (item.getIsZeroGroup() == 1) {
                        helper.getView(R.id.tv_undercarriage).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_undercarriage).setVisibility(View.VISIBLE);
                    }
                }
                // The stockout, check-back and picked labels each show for any non-zero flag
                // value, not only for 1.
                if (item.getOrderItems().get(0).getIsStockout() == 0) {
                    helper.getView(R.id.tv_shortage).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_shortage).setVisibility(View.VISIBLE);
                }
                if (item.getOrderItems().get(0).getIsCheckBack() == 0) {
                    helper.getView(R.id.tv_check).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_check).setVisibility(View.VISIBLE);
                }
                if (item.getOrderItems().get(0).getIsPicked() == 0) {
                    helper.getView(R.id.tv_pei).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_pei).setVisibility(View.VISIBLE);
                }
            }
        }
        // These set the default to the empty-remark entry. setGone(id, false) hides a view and
        // setGone(id, true) shows it, so lay_remarks shows and lay_have_remarks hides until a
        // non-empty buyer memo swaps them.
        helper.setGone(R.id.lay_have_remarks, false);
        helper.setGone(R.id.lay_remarks, true);
        //买家备注
        if (item.getOrderMemoMember() != null) {
            if (!TextUtils.isEmpty(item.getOrderMemoMember().getMemo())) {
                helper.setText(R.id.tv_have_remarks, CommonUtil.stringEmpty(item.getOrderMemoMember().getMemo()));
                // The memo flag picks both the color label text and its background resource,
                // through two matching CommonUtil lookups.
                helper.setText(R.id.tv_have_remarks_color, CommonUtil.orderColorChangeStr(item.getOrderMemoMember().getMemoFlag()));
                helper.setBackgroundRes(R.id.tag_have_remarks_color, CommonUtil.orderColorChangeBg(item.getOrderMemoMember().getMemoFlag()));
                helper.setGone(R.id.lay_have_remarks, true);
                helper.setGone(R.id.lay_remarks, false);
            }
        }
        //物流信息
        if (item.getExpressAgainList() != null && item.getExpressAgainList().size() > 0) {
            // Only the first express entry is shown; when delivery is unreachable, a fixed
            // unreachable note replaces its tracking code.
            if (item.getIsDeliveryUnreachable() == 1) {
                helper.setText(R.id.tv_expres, CommonUtil.stringEmpty(item.getExpressAgainList().get(0).getDeliveryModeName()) + " 快递不可达");
            } else {
                helper.setText(R.id.tv_expres, CommonUtil.stringEmpty(item.getExpressAgainList().get(0).getDeliveryModeName()) + " " + CommonUtil.stringEmpty(item.getExpressAgainList().get(0).getExpressCode()));
            }
            //快递单号是否有值
            if (TextUtils.isEmpty(item.getExpressAgainList().get(0).getExpressCode())) {
                // The copy icon is shown only when the first entry has a non-empty tracking code.
                helper.setGone(R.id.iv_expres_copy, false);
            } else {
                helper.setGone(R.id.iv_expres_copy, true);
            }
            helper.setGone(R.id.lay_express_all, true);
        } else {
            helper.setGone(R.id.lay_express_all, false);
        }
        //收货人
        if (item.getOrderPost() != null && !TextUtils.isEmpty(item.getOrderPost().getConsigneeRealName())) {
            // The phone falls back to getConsigneeTel when getConsigneePhone is empty; the whole
            // consignee line is shown only when a real name exists.
            String phone = CommonUtil.stringEmpty(TextUtils.isEmpty(item.getOrderPost().getConsigneePhone()) ? item.getOrderPost().getConsigneeTel() : item.getOrderPost().getConsigneePhone());
            helper.setText(R.id.tv_consignee, CommonUtil.stringEmpty(item.getOrderPost().getConsigneeRealName()) + "  " + phone);
            helper.setGone(R.id.tv_consignee, true);
        } else {
            helper.setGone(R.id.tv_consignee, false);
        }
        //折叠商品列表
        RecyclerView recyclerView_fold = helper.getView(R.id.recycler_view_fold);
        LinearLayoutManager linearLayoutManager_fold = new LinearLayoutManager(mContext);
        linearLayoutManager_fold.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_fold.setLayoutManager(linearLayoutManager_fold);

        //去除重复数据
        List<OrderBean.OrderItem> mAllOrderItems = removeDuplicateGoods(item.getOrderItems());
        // The title row is shown only when exactly one distinct product remains, and its text is
        // set again with the keyword-or-name rule.
        if (mAllOrderItems.size() == 1) {
            helper.setText(R.id.tv_title, CommonUtil.stringEmpty(TextUtils.isEmpty(mAllOrderItems.get(0).getKeywords()) ? mAllOrderItems.get(0).getProName() : mAllOrderItems.get(0).getKeywords()));
            helper.getView(R.id.lay_title).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.lay_title).setVisibility(View.GONE);
        }
        recyclerView_fold.setAdapter(new OrderGoodsLightAdapter(mAllOrderItems));
        //按钮列表
        final List<String> datas = new ArrayList<>();
        if (item.getOrderOper() != null) {
            if (item.getOrderOper().getAllow_pay() == 1) {
                datas.add("付款");
            }
            // Either allow_cancel or apply_refund produces a single cancel button, never two.
            if (item.getOrderOper().getAllow_cancel() == 1 || item.getOrderOper().getApply_refund() == 1) {
                datas.add("取消订单");
            }
            if (item.getOrderOper().getApply_return() == 1) {
                datas.add("申请退货");
            }
            if (item.getOrderOper().getModify_address() == 1) {
                datas.add("修改地址");
            }
            if (item.getOrderOper().getAllow_partial() == 1) {
                datas.add("有货先发");
            }
            if (item.getOrderOper().getView_refund() == 1) {
                datas.add("退款详情");
            }
            if (item.getOrderOper().getConfirm_receive() == 1) {
                datas.add("确认收货");
            }
            if (item.getOrderOper().getModify_return() == 1) {
                datas.add("修改售后");
            }
            // The waiting-for-refund label takes precedence. The after-sale detail button appears
            // only when not waiting, when apply_id is positive and when return_text is non-empty.
            if (item.getOrderOper().getWait_money() == 1) {
                datas.add("等待售后退款");
            } else {
                if (item.getOrderOper().getApply_id() > 0) {
                    if (!TextUtils.isEmpty(item.getOrderOper().getReturn_text())) {
                        datas.add("售后详情");
                    }
                }
            }
            // More than one express entry replaces the logistics button with the multi-package
            // button, whatever allow_logistic says.
            if (item.getExpressAgainList() != null && item.getExpressAgainList().size() > 1) {
                datas.add("多包裹");
            } else {
                if (item.getOrderOper().getAllow_logistic() == 1) {
                    datas.add("查看物流");
                }
            }
            if (item.getOrderOper().getAllow_repurchase() == 1) {
                datas.add("再次购买");
            }
            if (item.getOrderOper().getApply_no_send_return() == 1) {
                datas.add("未发一键退款");
            }
            if (item.getOrderOper().getAllow_remind_deliver() == 1) {
                datas.add("提醒发货");
            }

        }
        // Added even when OrderOper is null, so the list always holds at least one entry, and this
        // one is always last.
        datas.add("加采购车");
        RecyclerView btnRecyclerView = helper.getView(R.id.recycler_view_button);
        LinearLayoutManager buttonLayoutManager = new LinearLayoutManager(mContext);
        buttonLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Reverse layout places entry 0 at the trailing end of the row, so the always-added button
        // lies furthest from it.
        buttonLayoutManager.setReverseLayout(true);
        btnRecyclerView.setLayoutManager(buttonLayoutManager);
        final OrderButtonAdapter orderButtonAdapter = new OrderButtonAdapter(datas);
        btnRecyclerView.setAdapter(orderButtonAdapter);
        // The label is read from the button adapter's own data. The row index is computed at tap
        // time as the layout position minus the header count, so it stays right if rows shift
        // after binding.
        orderButtonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (callBack != null) {
                    callBack.onCallBack(helper.getLayoutPosition() - getHeaderLayoutCount(), orderButtonAdapter.getData().get(position));
                }
            }
        });

        // The more button appears once there are four or more labels, matching the start index of
        // 3 used by showMoreButton.
        if (datas.size() > 3) {
            helper.setGone(R.id.tv_more_button, true);
        } else {
            helper.setGone(R.id.tv_more_button, false);
        }
        helper.getView(R.id.tv_more_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // datas is captured from this bind, so the bubble lists the buttons of the order
                // this row showed when it was tapped.
                showMoreButton(view, helper.getLayoutPosition() - getHeaderLayoutCount(), datas);
            }
        });
        final TextView tvConsignee = helper.getView(R.id.tv_consignee);
        tvConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the displayed consignee text, which is the name, two spaces and the
                // phone, then shows a copied toast.
                ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("text", tvConsignee.getText().toString());
                myClipboard.setPrimaryClip(myClip);
                if (myClipboard.hasPrimaryClip()) {
                    myClipboard.getPrimaryClip().getItemAt(0).getText();
                }
                XToast.toast(mContext, "复制成功");
            }
        });
        helper.getView(R.id.iv_expres_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The express list is checked again at tap time on the captured item; with no
                // entries nothing is copied and no toast appears.
                if (item.getExpressAgainList() != null && item.getExpressAgainList().size() > 0) {
                    ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("text", CommonUtil.stringEmpty(item.getExpressAgainList().get(0).getExpressCode()));
                    myClipboard.setPrimaryClip(myClip);
                    if (myClipboard.hasPrimaryClip()) {
                        myClipboard.getPrimaryClip().getItemAt(0).getText();
                    }
                    XToast.toast(mContext, "复制成功");
                }
            }
        });
    }

    /**
     * Deduplicates by product id with a TreeSet whose comparator treats equal id strings as equal,
     * so the first item for each id is kept and later ones are dropped. Ordering is descending by
     * string, not by number: ids 9 and 10 compare as "10" against "9", which puts 9 before 10.
     */
    private ArrayList<OrderBean.OrderItem> removeDuplicateGoods(List<OrderBean.OrderItem> list) {
        Set<OrderBean.OrderItem> set = new TreeSet<>(new Comparator<OrderBean.OrderItem>() {
            @Override
            public int compare(OrderBean.OrderItem o1, OrderBean.OrderItem o2) {
                return String.valueOf(o2.getProId()).compareTo(String.valueOf(o1.getProId()));
            }
        });
        if (list != null) {
            set.addAll(list);
        }
        return new ArrayList<OrderBean.OrderItem>(set);
    }

    public void showMoreButton(View view, final int position, final List<String> list) {
        // newList is a view over the list from index 3, so its positions count within the overflow
        // only; the list must hold at least three entries or subList throws.
        final List<String> newList = list.subList(3, list.size());
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_more_button, null);
        RecyclerView recyclerView = view2.findViewById(R.id.recycler_view_classify);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Reverse layout stacks entry 0 at the bottom of the vertical list, nearest the button the
        // bubble opens above.
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        OrderMoreButtonAdapter adapter = new OrderMoreButtonAdapter(newList);
        recyclerView.setAdapter(adapter);
        BubbleLayout bubbleLayout = new BubbleLayout(mContext);//构建一个BubbleLayout
        bubbleLayout.setLookLength(Util.dpToPx(mContext, 12));//设置小角对应的长
        bubbleLayout.setLookWidth(Util.dpToPx(mContext, 15));//设置小角对应的宽
        bubbleLayout.setBubbleColor(ContextCompat.getColor(mContext, R.color.white));//设置气泡的颜色
        bubbleLayout.setShadowColor(ContextCompat.getColor(mContext, R.color.dialog_cut_search_type_color_bg));//设置阴影颜色
        final BubbleDialog bubbleDialog = new BubbleDialog(mContext);
        // The bubble is anchored to the tapped more button and placed above it, with a transparent
        // window background so only the bubble shape shows.
        bubbleDialog.setPosition(BubbleDialog.Position.TOP);
        bubbleDialog.setTransParentBackground();
        bubbleDialog.addContentView(view2);
        bubbleDialog.setClickedView(view);//设置要依赖的view
        bubbleDialog.setBubbleLayout(bubbleLayout);//设置BubbleLayout
        bubbleDialog.show();

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int adapterPerformPosition) {
                // The bubble closes before the callback runs; the callback gets the row index
                // captured when the bubble opened and the label from the overflow view.
                bubbleDialog.dismiss();
                if (callBack != null) {
                    callBack.onCallBack(position, newList.get(adapterPerformPosition));
                }
            }
        });
    }

    /**
     * position is a data index, the layout position minus headers, and str is the button label
     * exactly as added in convert.
     */
    public interface CallBack {
        void onCallBack(int position, String str);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
