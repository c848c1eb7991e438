/*
 * Lets the user pick a colour, a size and a delivery address for one activity product and place a
 * group-buy order. The constructor binds the views and starts two requests at once: getGoodsDetail
 * fills the product, price and option rows, and getAddressList picks the first saved address. The
 * OK row checks the address and both options. postOrder then sends the activity product id, 1 for
 * original price or 0 for a free group, the "colour,size" string and the address id. On success it
 * opens the order page or the group page with the returned id and closes.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.GroupBuyInfoActivity;
import com.cyvilio.plushtoys.activity.OrderInfoActivity;
import com.cyvilio.plushtoys.bean.AddressBean;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GoodsDetailBean;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拼团选择规格: the product, its colours and sizes, the consignee and the price. OK orders at the
 * original price (isOriginal) or opens a free group, whose status page then shows the opening hint.
 */
public class GroupBuyGoodsDialog extends Dialog {
    @BindView(R.id.recycler_view_color)
    RecyclerView mRecyclerViewColor;
    @BindView(R.id.recycler_view_size)
    RecyclerView mRecyclerViewSize;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_detail_address)
    TextView tvAddress;
    @BindView(R.id.tv_original_num)
    TextView tvOriginalNum;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.lay_specs)
    LinearLayout laySpecs;
    @BindView(R.id.lay_ok)
    LinearLayout layOk;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private final Context mContext;
    /**
     * The activity product id, used both to load the detail and to place the order.
     */
    private final int mId;
    /**
     * Fixed for the dialog's life; it sets the button text, the shown price and the order flag.
     */
    private final boolean isOriginal;
    private final SpecAdapter mColorAdapter = new SpecAdapter();
    private final SpecAdapter mSizeAdapter = new SpecAdapter();
    /**
     * Starts empty, so tapping the address row does nothing until the list has arrived.
     */
    private List<AddressBean> mAddressDatas = new ArrayList<>();
    /**
     * Null until an address arrives or is picked; while it is null the OK row only shows a toast.
     */
    private AddressBean mAddress;

    public GroupBuyGoodsDialog(Context context, int activityProdId, boolean isOriginal) {
        super(context, R.style.dialog);
        mContext = context;
        mId = activityProdId;
        this.isOriginal = isOriginal;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_group_buy_goods, null);
        setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Binding must come after the view is inflated and set, since the fields are looked up in
        // that view.
        ButterKnife.bind(this, view);
        tvOk.setText(isOriginal ? "原价购买" : "免费开团");
        mRecyclerViewColor.setLayoutManager(new FlexboxLayoutManager(context));
        mRecyclerViewColor.setAdapter(mColorAdapter);
        mRecyclerViewSize.setLayoutManager(new FlexboxLayoutManager(context));
        mRecyclerViewSize.setAdapter(mSizeAdapter);
        // Both requests start before show() and may finish in either order; each fills only its
        // own views.
        getGoodsDetail();
        getAddressList();
    }

    private void getGoodsDetail() {
        OkGo.<BaseResult<GoodsDetailBean>>post(Api.getUrlFilter("/server/Search/ProductDetail"))
                .tag(this)
                .params("ActivityProdId", mId)
                .execute(new JsonCallback<BaseResult<GoodsDetailBean>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                        GoodsDetailBean data = response.body().getData();
                        // Hidden before the null check, so the spinner stops even when the server
                        // returns no product.
                        progressbar.setVisibility(View.GONE);
                        if (data == null || data.getProductInfo() == null) return;
                        GoodsDetailBean.ProductInfoBean info = data.getProductInfo();
                        // Keywords win over the product name when present.
                        tvGoodsName.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(info.getKeywords()) ? info.getProductName() : info.getKeywords()));
                        // A free group shows ¥ with 0 formatted, while the line below always shows
                        // the take price as the original price.
                        tvPrice.setText("¥" + CommonUtil.decimal(isOriginal ? info.getTakePrice() : 0));
                        tvOriginalNum.setText("原价¥" + CommonUtil.decimal(info.getTakePrice()));
                        Glide.with(mContext).load(info.getImages()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivImg);
                        if (info.getSpecificationsDictionary() != null) {
                            // Each value is a comma list such as "白,粉". A missing key gives null,
                            // which leaves that row empty and, through isChosen, no longer blocks
                            // OK.
                            mColorAdapter.setOptions(info.getSpecificationsDictionary().get("颜色"));
                            mSizeAdapter.setOptions(info.getSpecificationsDictionary().get("尺码"));
                        }
                    }
                });
    }

    private void getAddressList() {
        NetWorkRequest.getAddressList(this, new JsonCallback<BaseResult<List<AddressBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<AddressBean>>> response) {
                // Only a non-empty list replaces the current one; its first entry becomes the
                // default address.
                if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                    mAddressDatas = response.body().getItems();
                    setAddress(mAddressDatas.get(0));
                }
            }
        });
    }

    private void setAddress(AddressBean address) {
        mAddress = address;
        tvName.setText(CommonUtil.stringEmpty(address.getConsignee()));
        tvPhone.setText(CommonUtil.stringEmpty(address.getMobile()));
        tvAddress.setText(CommonUtil.stringEmpty(address.getFullAddress()));
    }

    @OnClick({R.id.lay_ok, R.id.iv_close, R.id.lay_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.lay_address:
                if (mAddressDatas.size() > 0) {
                    // Each item reads "consignee full address" in list order, so which indexes
                    // mAddressDatas directly.
                    String[] items = new String[mAddressDatas.size()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = mAddressDatas.get(i).getConsignee() + " " + mAddressDatas.get(i).getFullAddress();
                    }
                    new AlertDialog.Builder(mContext).setItems(items, (d, which) -> setAddress(mAddressDatas.get(which))).show();
                }
                break;
            case R.id.lay_ok:
                // The address is checked before the options, so a user with neither sees only the
                // address toast.
                if (mAddress == null) {
                    XToast.toast(mContext, "请选择收货地址");
                } else if (!mColorAdapter.isChosen() || !mSizeAdapter.isChosen()) {
                    XToast.toast(mContext, "请选择颜色和尺码");
                } else {
                    postOrder();
                }
                break;
        }
    }

    private void postOrder() {
        // For colour 白 and size M the spec string is "白,M". A row with no options contributes an
        // empty string, giving for example ",M".
        NetWorkRequest.postGroupBuyOrder(this, mId, isOriginal ? 1 : 0, getColorStr() + "," + getSizeStr(), mAddress.getId(),
                new JsonCallback<BaseResult<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Integer>> response) {
                        // Without an id nothing opens and the dialog stays up.
                        if (response.body().getData() == null) return;
                        if (isOriginal) {
                            // Original price goes straight to the order page; a free group goes to
                            // the group page with the opening hint flag set.
                            mContext.startActivity(new Intent(mContext, OrderInfoActivity.class).putExtra("id", response.body().getData()));
                        } else {
                            mContext.startActivity(new Intent(mContext, GroupBuyInfoActivity.class)
                                    .putExtra("id", response.body().getData()).putExtra("isOpenRegimentHint", true));
                        }
                        // Closed only after the next page has been started.
                        dismiss();
                    }
                });
    }

    /**
     * Null clears the choice to an empty string; any other value is kept even before the options
     * have loaded.
     */
    public void setColorStr(String colorStr) {
        mColorAdapter.setChosen(colorStr);
    }

    public void setSizeStr(String sizeStr) {
        mSizeAdapter.setChosen(sizeStr);
    }

    /**
     * Returns an empty string, not null, when nothing is chosen.
     */
    public String getColorStr() {
        return mColorAdapter.mChosen;
    }

    public String getSizeStr() {
        return mSizeAdapter.mChosen;
    }

    /**
     * One row of options ("白,粉"); a tap chooses one. A choice kept from before stays when it is
     * among the options.
     */
    private static class SpecAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Never null, because setChosen maps null to an empty string.
         */
        private String mChosen = "";

        SpecAdapter() {
            super(R.layout.item_group_buy_goods_spec, new ArrayList<>());
            // Tapping an option makes it the choice; tapping it again keeps it chosen rather than
            // clearing it.
            setOnItemChildClickListener((adapter, view, position) -> setChosen(getData().get(position)));
        }

        void setOptions(String options) {
            // Splits on commas with no trimming, so "白, 粉" gives "白" and " 粉"; mChosen is not
            // reset here.
            setNewData(TextUtils.isEmpty(options) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(options.split(","))));
        }

        void setChosen(String chosen) {
            mChosen = chosen == null ? "" : chosen;
            // Redraws every row, since both the old and the new choice change colour.
            notifyDataSetChanged();
        }

        boolean isChosen() {
            // An empty option list passes because there is nothing to choose; with options 白 and
            // 粉, a choice of "" fails and "白" passes.
            return getData().isEmpty() || getData().contains(mChosen);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title, item);
            // mContext here is BaseQuickAdapter's own context, not the dialog's field; the chosen
            // option is red and the rest use all_text3_color.
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, item.equals(mChosen) ? R.color.all_red_color : R.color.all_text3_color));
            helper.addOnClickListener(R.id.tv_title);
        }
    }
}
