/*
 * Shows one free-item assist campaign, chosen by the "id" intent extra: it loads the campaign
 * details, builds a horizontal row of helper avatars and empty slots, picks a display state into
 * mType, and runs a once-per-second countdown. getGroupBuyInfo runs on every resume and every
 * pull-to-refresh. Its response sets mData, mToEndSecond and mType, which the timer handler,
 * getServerTime and onViewClicked then read. Sharing goes through share(), then a
 * storage-permission check, then save(), which renders layShare to a bitmap, saves it and passes
 * the file path to the WeChat share helper. save() also sets isShareBack so the next onResume
 * shows an invitation dialog. A recommended-goods grid loads once from initData, and the countdown
 * timer starts in initView and stops in onDestroy.
 */
package com.cyvilio.plushtoys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.GoodsGridAdapter;
import com.cyvilio.plushtoys.adapter.GroupBuyOfferedAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.bean.GroupBuyEvent;
import com.cyvilio.plushtoys.bean.GroupBuyHomeMsgBean;
import com.cyvilio.plushtoys.bean.GroupBuyInfoBean;
import com.cyvilio.plushtoys.bean.GroupBuyInfoRecordMsgBean;
import com.cyvilio.plushtoys.bean.GroupBuyOfferedBean;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsDialog;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsInvitationDialog;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsOpeningDialog;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsOpeningsDialog;
import com.cyvilio.plushtoys.dialog.GroupBuyRuleHintDialog;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.TimeCountTask;
import com.cyvilio.plushtoys.utils.WXShareUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.utils.XToast;
import com.cyvilio.plushtoys.views.CustomGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述 :   0元免费拿 活动详情页面
 */
public class GroupBuyInfoActivity extends BaseActivity {

    /**
     * Gets the same rounded product image as ivImg on every successful info response.
     */
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Countdown widgets: getGroupBuyInfo shows tvTimeHintFront for the owner states and
     * tvTimeHintAfter for the helper states, and the timer handler fills the hour, minute and
     * second fields.
     */
    @BindView(R.id.tv_time_hint_front)
    TextView tvTimeHintFront;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_time_m)
    TextView tvTimeM;
    @BindView(R.id.tv_time_s)
    TextView tvTimeS;

    @BindView(R.id.tv_time_hint_after)
    TextView tvTimeHintAfter;
    @BindView(R.id.tv_short)
    TextView tvShort;
    @BindView(R.id.tv_wait)
    TextView tvWait;

    @BindView(R.id.tv_number_people_hint)
    TextView tvNumberPeopleHint;
    @BindView(R.id.tv_delivery_hint)
    TextView tvDeliveryHint;
    @BindView(R.id.recycler_view_goods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.tv_invalid)
    TextView tvInvalid;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.lay_share)
    LinearLayout layShare;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_original_num)
    TextView tvOriginalNum;
    @BindView(R.id.tv_original_hint)
    TextView tvOriginalHint;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.lay_jackpot)
    LinearLayout layJackpot;
    @BindView(R.id.lay_double_button)
    LinearLayout layDoubleButton;
    @BindView(R.id.tv_double_button_more)
    TextView tvDoubleButtonMore;
    @BindView(R.id.tv_double_button_order)
    TextView tvDoubleButtonOrder;
    @BindView(R.id.tv_regret)
    TextView tvRegret;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.lay_content)
    LinearLayout layContent;
    @BindView(R.id.lay_time)
    LinearLayout layTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Created in initView over the same mDatas list instance, but only attached to mRecyclerView
     * once an info response has been handled.
     */
    private GroupBuyOfferedAdapter mAdapter;
    /**
     * Slot models for the avatar row. getGroupBuyInfo clears and refills this list in place, and
     * the overlap decoration reads its size at layout time.
     */
    private List<GroupBuyOfferedBean> mDatas = new ArrayList<>();
    private String mSearchKey = "";
    /**
     * Seconds left on the countdown. getGroupBuyInfo sets it from getCountdown(), getServerTime
     * may replace it, and the timer handler counts it down to 0 and never below.
     */
    private long mToEndSecond = 0;
    /**
     * Drives the one-second tick. It is paired with mHandlerTimeCount and both are stopped
     * together in releaseTimerTimeCount.
     */
    private TimeCountTask taskTimeCount;
    private Handler mHandlerTimeCount;

    /**
     * Campaign id taken from the intent, 0 when the extra is absent. It is sent with the info
     * request and written into the share path.
     */
    private int mId = 0;
    private boolean isShareBack = false;
    /**
     * Taken from the intent. When true, the first handled info response shows the opening dialog
     * whatever mType is, and then clears the flag.
     */
    private boolean isOpenRegimentHint = false;
    /**
     * Keeps the automatic opening dialog to at most one showing per activity instance, whichever
     * of the two dialog paths shows it.
     */
    private boolean isFirst = true;
    /**
     * Arms a single automatic refresh for when the countdown reaches zero. It is re-armed by each
     * info response whose countdown is positive.
     */
    private boolean isCanAutoRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs before initData. It reads the intent extras, sets the title and the right-hand button
     * text, configures both lists and wires pull-to-refresh. The avatar adapter is built here but
     * not attached yet.
     */
    @Override
    protected void initView() {
        isOpenRegimentHint = getIntent().getBooleanExtra("isOpenRegimentHint", false);
        mId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("0元免费拿");
        tvRight.setText("说明");
        tvRight.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The avatar row scrolls sideways. Overlapping avatars come later from an item decoration
        // added in getGroupBuyInfo.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GroupBuyOfferedAdapter(mDatas);

        // Two columns for the recommended goods grid.
        mRecyclerViewGoods.setLayoutManager(new CustomGridLayoutManager(mContext, 2, false));

        mGoodsAdapter = new GoodsGridAdapter(mGoodsDatas);
        mRecyclerViewGoods.setAdapter(mGoodsAdapter);

        // Only pull-down is used. Load-more is disabled because the goods list is only ever
        // fetched as page 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads this campaign and also posts GroupBuyInfoRecordMsgBean(0) to
                // the default EventBus for any subscribers.
                getGroupBuyInfo();
                EventBus.getDefault().post(new GroupBuyInfoRecordMsgBean(0));
            }
        });

        // The timer starts before any data arrives. Ticks do nothing while mToEndSecond is still
        // 0.
        setTimeCount();
    }

    @Override
    public void initData() {
        super.initData();
        // The goods grid is loaded once per activity instance here, not on each resume.
        getGoodsList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests go out together and their responses can arrive in either order.
        // getServerTime only changes mToEndSecond when mData already holds an earlier response, so
        // on a first resume the countdown comes from the info response alone.
        getServerTime();
        getGroupBuyInfo();
        // isShareBack is set only by save() just before the share is launched. Returning to this
        // screen after sharing therefore shows the invitation dialog once, and the flag is cleared
        // so the next resume does not show it again.
        if (isShareBack) {
            // Its OK button starts another share, which sets isShareBack again through save().
            GroupBuyGoodsInvitationDialog dialog = new GroupBuyGoodsInvitationDialog(mContext);
            dialog.show();
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                    dialog.dismiss();
                }
            });
            isShareBack = false;
        }
    }

    /**
     * Most recent campaign data. It stays null until the first response with non-null data, which
     * is why the click handlers check it.
     */
    private GroupBuyInfoBean mData;
    /**
     * Display state chosen by getGroupBuyInfo; -1 means no state matched. Values 0 to 12 are read
     * by onViewClicked to decide what tvInvalid, tvMore and the double buttons do, and by the
     * auto-dialog check.
     */
    private int mType = -1;

    /**
     * Fetches campaign mId and rebuilds the whole screen from the result: images and texts, the
     * countdown value, the avatar slots, then visibility by state, and last the optional opening
     * dialog. It is called from onResume and from pull-to-refresh, so everything here must be safe
     * to repeat on a screen that is already filled.
     */
    private void getGroupBuyInfo() {
        NetWorkRequest.getGroupBuyInfo(this, mId, new JsonCallback<BaseResult<GroupBuyInfoBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GroupBuyInfoBean>> response) {
                // The refresh header is closed before the null check, so a response without data
                // still stops the spinner but leaves the previous screen unchanged.
                refreshLayout.closeHeaderOrFooter();
                if (response.body().getData() != null) {
                    mData = response.body().getData();
                    if (mData != null) {
                        // ivShare and ivImg get the same center-cropped image with 8 px rounded
                        // corners, and both show the default placeholder while loading.
                        Glide.with(mContext).load(mData.getProImage())
                                .apply(RequestOptions.bitmapTransform(
                                        new MultiTransformation<Bitmap>(
                                                new CenterCrop(),
                                                new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)
                                        )
                                ).placeholder(R.mipmap.bg_img_default))
                                .into(ivShare);

                        Glide.with(mContext).load(mData.getProImage())
                                .apply(RequestOptions.bitmapTransform(
                                        new MultiTransformation<Bitmap>(
                                                new CenterCrop(),
                                                new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)
                                        )
                                ).placeholder(R.mipmap.bg_img_default))
                                .into(ivImg);

                        // A non-empty keyword is shown in place of the product name.
                        tvGoodsName.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(mData.getKeyword()) ? mData.getProName() : mData.getKeyword()));
                        tvOriginalNum.setText(CommonUtil.intChange2Str(mData.getSuccessGroupPersonNum()));
                        tvOriginalHint.setText("助力关闭");
                        // The "fake" price is shown with a strike-through, next to the success
                        // count.
                        tvOriginalPrice.setText("¥" + CommonUtil.decimal(mData.getFakePrice()));
                        tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

                        // Default text only. State branches 1, 9, 10, 4 and 12 overwrite it, and
                        // every other state leaves the view hidden.
                        tvNumberPeopleHint.setText(Html.fromHtml("已邀请<font color='#FF414D'>" + mData.getGroupingMemberNum() + "</font>人助力，还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人助力完成"));
                        // Example: a countdown of 90 arms the auto-refresh, and the timer reaches
                        // 0 after 90 ticks and refreshes once. A countdown of 0 leaves the timer
                        // idle.
                        mToEndSecond = mData.getCountdown();
                        if (mToEndSecond > 0) {
                            isCanAutoRefresh = true;
                        } else {
                            isCanAutoRefresh = false;
                        }

                        // Slots are rebuilt from scratch on every response. With a null member
                        // list the row ends up empty.
                        mDatas.clear();
                        if (mData.getGroupMembers() != null) {
                            // Above 10 participants the row is condensed to at most five slots,
                            // built from done avatars, an ellipsis marker and pending slots.
                            // Example: total 20 with groupingMemberNum 4 gives 4+1=5, which is at
                            // least 3, so the slots are three avatars, the ellipsis and one
                            // pending slot. Each avatar is only added when the member list is long
                            // enough to hold that index.
                            if (mData.getGroupMemberNum() > 10) { //参与总人数大于10的处理
                                if ((mData.getGroupingMemberNum() + 1) >= 3) {
                                    if (mData.getGroupMembers().size() > 0) {
                                        mDatas.add(new GroupBuyOfferedBean("已完成助力", mData.getGroupMembers().get(0).getImage()));
                                    }
                                    if (mData.getGroupMembers().size() > 1) {
                                        mDatas.add(new GroupBuyOfferedBean("已完成助力", mData.getGroupMembers().get(1).getImage()));
                                    }
                                    if (mData.getGroupMembers().size() > 2) {
                                        mDatas.add(new GroupBuyOfferedBean("已完成助力", mData.getGroupMembers().get(2).getImage()));
                                    }
                                    mDatas.add(new GroupBuyOfferedBean("省略"));
                                    mDatas.add(new GroupBuyOfferedBean("待完成助力"));

                                } else if ((mData.getGroupingMemberNum() + 1) == 2) {
                                    if (mData.getGroupMembers().size() > 0) {
                                        mDatas.add(new GroupBuyOfferedBean("已完成助力", mData.getGroupMembers().get(0).getImage()));
                                    }
                                    if (mData.getGroupMembers().size() > 1) {
                                        mDatas.add(new GroupBuyOfferedBean("已完成助力", mData.getGroupMembers().get(1).getImage()));
                                    }
                                    mDatas.add(new GroupBuyOfferedBean("待完成助力"));
                                    mDatas.add(new GroupBuyOfferedBean("省略"));
                                    mDatas.add(new GroupBuyOfferedBean("待完成助力"));

                                } else {
                                    // With groupingMemberNum 0 or below: up to one avatar, then
                                    // two pending slots, the ellipsis and one more pending slot.
                                    if (mData.getGroupMembers().size() > 0) {
                                        mDatas.add(new GroupBuyOfferedBean("已完成助力", mData.getGroupMembers().get(0).getImage()));
                                    }
                                    mDatas.add(new GroupBuyOfferedBean("待完成助力"));
                                    mDatas.add(new GroupBuyOfferedBean("待完成助力"));
                                    mDatas.add(new GroupBuyOfferedBean("省略"));
                                    mDatas.add(new GroupBuyOfferedBean("待完成助力"));
                                }
                            } else {  // mData.getGroupMemberNum<=10
                                //大于等于6，小于等于10
                                if (6 <= mData.getGroupMemberNum() && mData.getGroupMemberNum() <= 10) {
                                    /**
                                     * 给我助力的人
                                     */
                                    for (int i = 0; i < mData.getGroupingMemberNum() + 1; i++) {
                                        // The length check is all-or-nothing. Example:
                                        // groupingMemberNum 2 and three members gives three
                                        // avatars, but two members gives none, so get(i) can never
                                        // go past the end of the list.
                                        if (mData.getGroupMembers().size() >= mData.getGroupingMemberNum() + 1) {
                                            mDatas.add(new GroupBuyOfferedBean("已完成助力", mData.getGroupMembers().get(i).getImage()));
                                        }
                                    }

                                    /**
                                     * 待完成帮助人数
                                     */
                                    for (int i = 0; i < mData.getGroupMemberDiffNum(); i++) {
                                        // One pending slot per missing helper. A zero or negative
                                        // groupMemberDiffNum adds none.
                                        mDatas.add(new GroupBuyOfferedBean("待完成助力"));
                                    }
                                    // Decorations stack on each addItemDecoration call, so the
                                    // flag keeps it to one. Once added, the decoration stays for
                                    // later responses too, including ones that take the branch for
                                    // fewer than 6 participants.
                                    if (!isSetOutRect) {
                                        //头像重叠显示，最后一项除外
                                        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                            @Override
                                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                                super.getItemOffsets(outRect, view, parent, state);
                                                // Position of the child within the adapter. It is
                                                // compared with the current mDatas size on each
                                                // layout pass.
                                                int pos = parent.getChildPosition(view);
                                                if (pos != mDatas.size() - 1) {
                                                    // A right offset of -30 px pulls the next avatar 30
                                                    // px over this one. The last slot keeps its full
                                                    // width so the row does not end clipped.
                                                    outRect.right = -30;
                                                }

                                            }
                                        });
                                        isSetOutRect = true;
                                    }

                                } else {
                                    /**
                                     * 给我助力的人
                                     */
                                    for (int i = 0; i < mData.getGroupingMemberNum() + 1; i++) {
                                        // Same all-or-nothing avatar rule as above, for totals
                                        // below 6.
                                        if (mData.getGroupMembers().size() >= mData.getGroupingMemberNum() + 1) {
                                            mDatas.add(new GroupBuyOfferedBean("已完成助力", mData.getGroupMembers().get(i).getImage()));
                                        }
                                    }

                                    /**
                                     * 待完成帮助人数
                                     */
                                    for (int i = 0; i < mData.getGroupMemberDiffNum(); i++) {
                                        mDatas.add(new GroupBuyOfferedBean("待完成助力"));
                                    }
                                }

                            }
                        }
                        // Reattaching the adapter makes the row rebind every slot from the
                        // refilled mDatas.
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setShowTag(true);

                        /**
                         * 初始状态(置为隐藏)
                         */
                        tvOriginalHint.setVisibility(View.GONE);
                        // Everything state-dependent is hidden first, so each branch below only
                        // turns on its own views. Without this, views from the previous state
                        // would stay visible after a refresh.
                        ivHint.setVisibility(View.GONE);
                        tvRegret.setVisibility(View.GONE);
                        tvRetry.setVisibility(View.GONE);
                        tvShort.setVisibility(View.GONE);
                        tvWait.setVisibility(View.GONE);
                        layTime.setVisibility(View.GONE);
                        tvTimeHintFront.setVisibility(View.GONE);
                        tvTimeHintAfter.setVisibility(View.GONE);

                        tvNumberPeopleHint.setVisibility(View.GONE);
                        layJackpot.setVisibility(View.GONE);
                        tvDeliveryHint.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        tvInvalid.setVisibility(View.GONE);
                        tvMore.setVisibility(View.GONE);
                        tvDoubleButtonOrder.setVisibility(View.GONE);
                        layDoubleButton.setVisibility(View.GONE);
                        layContent.setVisibility(View.GONE);

                        /**
                         * 控件状态重置
                         */
                        tvMore.setBackgroundResource(R.drawable.layout_red_circular_hollow_btnsss);
                        // Restores the hollow red style for tvMore. Branches 1 and 2 switch it to
                        // the filled red button with white text.
                        tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));

                        // The branches are tested in order and the first match wins, so the win
                        // check comes before any group-state check. The lotteryState checks are
                        // only reached when no group-state branch above them matched. With a null
                        // stateMap all state views stay hidden and mType keeps its previous value.
                        if (mData.getStateMap() != null) {
                            // 是否中奖(待发货)
                            if (mData.getStateMap().getIsLottery() == 1
                                    && mData.getStateMap().getWonLottery() == 1) {
                                // State 0 shows the delivery hint and the two-button bar. In this
                                // state tvDoubleButtonMore leads to the free-goods home.
                                mType = 0;
                                tvDeliveryHint.setText("示例商城将在24小时内进行发货，请留意订单");
                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                ivHint.setVisibility(View.VISIBLE);
                                layJackpot.setVisibility(View.VISIBLE);
                                tvDeliveryHint.setVisibility(View.VISIBLE);
                                layDoubleButton.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);
                                // An orderId of 0 hides the order button, since there is no order
                                // to open.
                                if (mData.getOrderId() == 0) {
                                    tvDoubleButtonOrder.setVisibility(View.GONE);
                                } else {
                                    tvDoubleButtonOrder.setVisibility(View.VISIBLE);
                                }

                            } else if (/*正在开群  第1人待中奖 */
                                    mData.getStateMap().getGroupState() == 1
                                            && mData.getStateMap().getIsLottery() == 2
                                            && mData.getStateMap().getCanOpenGroup() == 2

                            ) {
                                // State 1 (groupState 1, isLottery 2, canOpenGroup 2): shows the
                                // countdown to the draw and the success text, with tvMore styled
                                // as the filled button. tvInvalid stays hidden.
                                mType = 1;

                                tvTimeHintFront.setText("距开奖还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("恭喜您<font color='#FF414D'>助力成功</font>，中奖后会为你发货"));
                                tvMore.setText("获得更多免费商品");
                                tvMore.setBackgroundResource(R.drawable.layout_red_circular_btn);
                                tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else if (/*等待开奖*/
                                    mData.getStateMap().getGroupState() == 1
                                            && mData.getStateMap().getIsLottery() == 2
                                            && mData.getStateMap().getCanOpenGroup() == 1
                                            && mData.getStateMap().getIsLeader() == 1
                            ) {
                                // State 9 is state 1 with canOpenGroup 1 and isLeader 1. Here
                                // tvInvalid is shown and opens a new campaign through
                                // openRegiment, and tvMore keeps the hollow style.
                                mType = 9;

                                tvTimeHintFront.setText("距开奖还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("恭喜您<font color='#FF414D'>助力成功</font>，中奖后会为你发货"));
                                tvInvalid.setText("再次发起助力");
                                tvMore.setText("获得更多免费商品");
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);

                            } else if (/*等待开奖*/
                                    mData.getStateMap().getGroupState() == 1
                                            && mData.getStateMap().getIsLottery() == 2
                                            && mData.getStateMap().getCanOpenGroup() == 1
                                            && mData.getStateMap().getIsLeader() == 2
                            ) {
                                // State 10 is the isLeader 2 twin of state 9. It differs only in
                                // tvInvalid's label, and its button also calls openRegiment.
                                mType = 10;

                                tvTimeHintFront.setText("距开奖还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("恭喜您<font color='#FF414D'>助力成功</font>，中奖后会为你发货"));
                                tvInvalid.setText("我也要发起助力");
                                tvMore.setText("获得更多免费商品");
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);

                            } else if (/*已助力完成(等待完全开团后结束)|| 销团流团状态 */
                                    (mData.getStateMap().getGroupState() == 3 || mData.getStateMap().getGroupState() == 4)
                                            && mData.getStateMap().getCanOpenGroup() == 2

                            ) {
                                // State 2 matches groupState 3 or 4 with canOpenGroup 2 whatever
                                // isLeader is. It shows only the regret texts and a filled tvMore
                                // leading to free goods.
                                mType = 2;

                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText("很遗憾，有效期内没有助力成功");
                                tvRetry.setText("别气馁，下次再试试~");
                                tvMore.setText("获得更多免费商品");
                                tvMore.setBackgroundResource(R.drawable.layout_red_circular_btn);
                                tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else if (/*销团流团状态*/
                                    (mData.getStateMap().getGroupState() == 3 || mData.getStateMap().getGroupState() == 4)
                                            && mData.getStateMap().getCanOpenGroup() == 1
                                            && mData.getStateMap().getIsLeader() == 1
                            ) {
                                // State 3 (groupState 3 or 4, canOpenGroup 1, isLeader 1) adds
                                // tvInvalid, which starts a new campaign.
                                mType = 3;
                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText("很遗憾，有效期内没有助力完成");
                                tvRetry.setText("别气馁，下次再试试~");
                                tvInvalid.setText("再次发起助力");
                                tvMore.setText("获得更多免费商品");
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else if (/*销团流团状态*/
                                    (mData.getStateMap().getGroupState() == 3 || mData.getStateMap().getGroupState() == 4)
                                            && mData.getStateMap().getCanOpenGroup() == 1
                                            && mData.getStateMap().getIsLeader() == 2
                            ) {
                                // State 11 is the isLeader 2 twin of state 3, with a different
                                // tvInvalid label and the same openRegiment action.
                                mType = 11;

                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText("很遗憾，有效期内没有助力完成");
                                tvRetry.setText("别气馁，下次再试试~");
                                tvInvalid.setText("我也要发起助力");
                                tvMore.setText("获得更多免费商品");
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else if (mData.getStateMap().getGroupState() == 2
                                    && mData.getStateMap().getIsLeader() == 1
                                    && mData.getStateMap().getCanOpenGroup() == 2
                            ) {
                                // State 4 (groupState 2, isLeader 1, canOpenGroup 2): countdown to
                                // the end, member and missing counts, and tvInvalid starting a
                                // share. It is one of the states that auto-shows the opening
                                // dialog.
                                mType = 4;

                                tvTimeHintFront.setText("距结束还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("<font color='#FF414D'>" + mData.getGroupMemberNum() + "</font>人助力，还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人"));
                                tvInvalid.setText("邀请好友助力，0元商品立马到手");
                                tvMore.setText("获得更多免费商品");
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else if (/*开团中(后结束)*/
                                    mData.getStateMap().getGroupState() == 2
                                            && mData.getStateMap().getIsLeader() == 1
                                            && mData.getStateMap().getCanOpenGroup() == 1
                            ) {
                                // State 12 is state 4 with canOpenGroup 1. tvInvalid still shares,
                                // while tvMore is relabelled and opens a new campaign instead of
                                // leading to free goods.
                                mType = 12;

                                tvTimeHintFront.setText("距结束还剩：");
                                tvNumberPeopleHint.setText(Html.fromHtml("<font color='#FF414D'>" + mData.getGroupMemberNum() + "</font>人助力，还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人"));
                                tvInvalid.setText("邀请好友助力，0元商品立马到手");
                                tvMore.setText("再次发起助力");
                                tvTimeHintFront.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvNumberPeopleHint.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else if (mData.getStateMap().getLotteryState() == 4) {
                                // State 5 is reached only when no group-state branch matched and
                                // lotteryState is 4. tvInvalid leads to the free-goods home.
                                mType = 5;

                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText("很遗憾，未达抽奖条件，助力关闭");
                                tvRetry.setText("别气馁，下次再试试~");
                                tvInvalid.setText("获得更多免费商品");
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else if (mData.getStateMap().getLotteryState() == 3) {
                                // State 6 (lotteryState 3) is like state 5 but also shows
                                // tvOriginalHint next to the original count.
                                mType = 6;

                                ivHint.setImageResource(R.mipmap.bg_img_group_buy_empty);
                                tvRegret.setText(Html.fromHtml("很遗憾，您<font color='#FF414D'>未中奖</font>"));
                                tvRetry.setText("别气馁，下次再试试~");
                                tvInvalid.setText("获得更多免费商品");
                                tvOriginalHint.setVisibility(View.VISIBLE);
                                ivHint.setVisibility(View.VISIBLE);
                                tvRegret.setVisibility(View.VISIBLE);
                                tvRetry.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else if (mData.getStateMap().getGroupState() == 2 &&
                                    mData.getStateMap().getIsLeader() == 2
                                    && mData.getStateMap().getCanOpenGroup() == 2
                            ) {
                                // State 7 (groupState 2, isLeader 2, canOpenGroup 2) uses the
                                // "after" countdown label and the short/wait texts instead of the
                                // people hint. tvInvalid shares, and the state auto-shows the
                                // opening dialog.
                                mType = 7;

                                tvTimeHintAfter.setText("后结束");
                                tvShort.setText(Html.fromHtml("已助力还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人助力完成"));
                                tvWait.setText("快邀请好友助力，好商品不等人");
                                tvInvalid.setText("邀请好友助力，0元商品立马到手");
                                tvMore.setText("获得更多免费商品");
                                tvTimeHintAfter.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvShort.setVisibility(View.VISIBLE);
                                tvWait.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else if (/*开团中(后结束)*/
                                    mData.getStateMap().getGroupState() == 2
                                            && mData.getStateMap().getIsLeader() == 2
                                            && mData.getStateMap().getCanOpenGroup() == 1
                            ) {
                                // State 8 is state 7 with canOpenGroup 1. Its tvMore opens a new
                                // campaign, and it also auto-shows the opening dialog.
                                mType = 8;

                                tvTimeHintAfter.setText("后结束");
                                tvShort.setText(Html.fromHtml("已助力还差<font color='#FF414D'>" + mData.getGroupMemberDiffNum() + "</font>人助力完成"));
                                tvWait.setText("快邀请好友助力，好商品不等人");
                                tvInvalid.setText("邀请好友助力，0元商品立马到手");
                                tvMore.setText("我也要发起助力");
                                tvTimeHintAfter.setVisibility(View.VISIBLE);
                                layTime.setVisibility(View.VISIBLE);
                                tvShort.setVisibility(View.VISIBLE);
                                tvWait.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvInvalid.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.VISIBLE);
                                layContent.setVisibility(View.VISIBLE);


                            } else {
                                // No state matched, so only the product block stays visible, and
                                // tvInvalid and the double buttons do nothing when clicked.
                                mType = -1;

                            }
                        }


                        // Intent-driven dialog. It is shown on the first handled response whatever
                        // the state. OK shares, and closing opens a second dialog that also offers
                        // sharing.
                        if (isOpenRegimentHint) {
                            GroupBuyGoodsOpeningDialog dialog = new GroupBuyGoodsOpeningDialog(mContext, mData.getProImage(), mData.getGroupMemberDiffNum());
                            dialog.show();
                            dialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    share();
                                    dialog.dismiss();
                                }
                            });

                            dialog.setCloseListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The follow-up dialog is shown before the first one is
                                    // dismissed, so there is no moment with neither dialog on
                                    // screen.
                                    GroupBuyGoodsOpeningsDialog groupBuyGoodsOpeningsDialog = new GroupBuyGoodsOpeningsDialog(mContext, mData.getProImage());
                                    groupBuyGoodsOpeningsDialog.show();
                                    groupBuyGoodsOpeningsDialog.setOkListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            share();
                                            groupBuyGoodsOpeningsDialog.dismiss();
                                        }
                                    });
                                    dialog.dismiss();
                                }
                            });

                            // Both flags are cleared, so neither this path nor the state-based one
                            // below repeats on later resumes or refreshes.
                            isOpenRegimentHint = false;
                            isFirst = false;
                        } else {
                            // Without the intent flag, the dialog only shows on the first response
                            // whose state is 4, 7 or 8. State 12 is left out even though it is
                            // also a running campaign.
                            if (isFirst && (mType == 4 || mType == 7 || mType == 8)) {
                                GroupBuyGoodsOpeningDialog dialog = new GroupBuyGoodsOpeningDialog(mContext, mData.getProImage(), mData.getGroupMemberDiffNum());
                                dialog.show();
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        share();
                                        dialog.dismiss();
                                    }
                                });

                                dialog.setCloseListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        GroupBuyGoodsOpeningsDialog groupBuyGoodsOpeningsDialog = new GroupBuyGoodsOpeningsDialog(mContext, mData.getProImage());
                                        groupBuyGoodsOpeningsDialog.show();
                                        groupBuyGoodsOpeningsDialog.setOkListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                share();
                                                groupBuyGoodsOpeningsDialog.dismiss();
                                            }
                                        });
                                        dialog.dismiss();
                                    }
                                });

                                isFirst = false;

                            }
                        }


                    }


                }
            }

            // Closes the refresh header on failure too, so the spinner does not hang. The screen
            // keeps its previous contents.
            @Override
            public void onError(Response<BaseResult<GroupBuyInfoBean>> response) {
                super.onError(response);
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }


    //免费商品列表
    private List<GoodsBean> mGoodsDatas = new ArrayList<>();
    /**
     * Backs the two-column grid. Its list mGoodsDatas is refilled in place by getGoodsList.
     */
    private GoodsGridAdapter mGoodsAdapter;

    /**
     * Fetches page 1 of recommended goods and replaces the grid contents. A null item list keeps
     * whatever is already shown.
     */
    private void getGoodsList() {
        NetWorkRequest.getGoodsRecommendList(this, 1, new JsonCallback<BaseResult<List<GoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GoodsBean>>> response) {

                if (response.body().getItems() != null) {
                    mGoodsDatas.clear();
                    mGoodsDatas.addAll(response.body().getItems());
                    mGoodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Re-bases the countdown on server time. It replaces mToEndSecond with
     * XDateUtils.getTimeDifferenceSecond of the returned server time string and mData's countdown
     * start string, and skips this when the body is empty or no campaign has loaded yet.
     */
    public void getServerTime() {
        NetWorkRequest.getServerTime(
                this,
                new JsonCallback<BaseResult<String>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<String>> response) {
                        if (!TextUtils.isEmpty(response.body().getData())) {
                            if (mData != null) {
                                mToEndSecond = XDateUtils.getTimeDifferenceSecond(response.body().getData(), mData.getCountdownStartTimeStr());
                            }

                        }
                    }
                }

        );
    }

    /**
     * Builds the one-second tick. The TimerTask only posts message 2, and the Handler (bound to
     * the looper of the thread running initView) updates the views, so view access stays on that
     * thread.
     */
    private void setTimeCount() {
        taskTimeCount = new TimeCountTask(1000, new TimerTask() {
            @Override
            public void run() {
                // The task is created before the handler is assigned, so this check covers a tick
                // arriving in between.
                if (mHandlerTimeCount != null) {
                    mHandlerTimeCount.sendEmptyMessage(2);
                }
            }
        });

        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 2) {
                    // At 0 nothing is updated, so the clock keeps showing its last value until a
                    // response sets a positive count.
                    if (mToEndSecond > 0) {
                        // Example: at 1 the count drops to 0 and, if armed, a single auto-refresh
                        // fires. At 5 it just drops to 4. The clock fields are redrawn in both
                        // cases.
                        if ((mToEndSecond - 1) <= 0) {
                            mToEndSecond = 0;
                            if (isCanAutoRefresh) {
                                isCanAutoRefresh = false;
                                // The flag is cleared before refreshing, so reaching zero triggers
                                // exactly one reload. The reload goes through onRefresh, which
                                // fetches new data and may re-arm the flag.
                                refreshLayout.autoRefresh();
                            }

                        } else {
                            mToEndSecond--;
                        }
                        // The same formatted string is cut into hours, minutes and seconds by
                        // index 0, 1 and 2.
                        tvTimeH.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 0));
                        tvTimeM.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 1));
                        tvTimeS.setText(CommonUtil.cutTimeHMS(XDateUtils.format(mToEndSecond), 2));
                    }
                }
            }
        };
        taskTimeCount.start();

    }

    /**
     * Stops the periodic task and drops any tick already queued, so no handler message runs
     * against a destroyed activity. It does nothing unless both objects exist.
     */
    public void releaseTimerTimeCount() {
        if (taskTimeCount != null && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides stopping the timer, the last captured share bitmap is recycled.
        releaseTimerTimeCount();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Last image captured from layShare's drawing cache by save().
     */
    private Bitmap bitmap;
    /**
     * Records that the avatar overlap decoration is already on mRecyclerView.
     */
    private boolean isSetOutRect = false;


    /**
     * 保存分享图并分享到微信
     */
    private void save() {
        // The cache is built now but read 100 ms later on a Handler for the current thread.
        // isShareBack is set at read time, before the share starts, so returning to this screen
        // triggers the invitation dialog in onResume.
        layShare.setDrawingCacheEnabled(true);
        layShare.buildDrawingCache();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShareBack = true;
                bitmap = layShare.getDrawingCache();
                String path = ScreenShotUtils.saveLayoutBitmapsPng(mContext, bitmap);
                layShare.destroyDrawingCache();
                // The share path carries the campaign id as groupItemId plus isShare=1, and the
                // saved image path is passed as the cover.
                WXShareUtil.shareCustom(mContext, path, "【仅剩1个名额】跟我拼购0元拿商品", "/pages/group/JoinDetail/main?groupItemId=" + mId + "&isShare=1");


            }
        }, 100);
    }

    /**
     * 保存分享
     */
    private void share() {
        // Saves and shares at once when storage access is already granted. Otherwise an
        // explanation dialog asks first, and its confirm button starts the permission request.
        if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            save();
        } else {
            HintConfirmDialog dialog = new HintConfirmDialog(mContext, "开启存储权限", "需要开启存储权限下载分享封面图用于微信分享");
            dialog.setButtonText("取消", "开启");
            dialog.show();
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XXPermissions.with(mContext)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Saving only goes ahead when every requested permission was
                                    // granted.
                                    if (all) {
                                        save();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {

                                    XToast.toast(mContext, "权限获取失败，无法保存，请检查存储权限是否开启！");

                                }
                            });
                    // The explanation dialog closes as soon as the request starts, not when the
                    // result arrives.
                    dialog.dismiss();

                }
            });

        }
    }

    /**
     * 返回免费商品首页
     */
    private void freeGoods() {
        // Posts a GroupBuyEvent and a GroupBuyHomeMsgBean, both with value 1, on the default
        // EventBus, then closes this screen.
        EventBus.getDefault().post(new GroupBuyEvent(1));
        EventBus.getDefault().post(new GroupBuyHomeMsgBean(1));
        finish();
    }

    /**
     * 开团
     */

    private void openRegiment() {
        // Opens the goods dialog for the loaded campaign's id. It does nothing until mData exists.
        if (mData != null) {
            GroupBuyGoodsDialog dialog = new GroupBuyGoodsDialog(mContext, mData.getId(), false);
            dialog.show();
        }
    }

    /**
     * Routes the toolbar, product and state buttons. What tvInvalid, tvMore and the double buttons
     * do depends on the mType chosen by the last info response.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.lay_goods, R.id.tv_invalid, R.id.tv_more, R.id.tv_double_button_more, R.id.tv_double_button_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:  //开团说明H5
                GroupBuyRuleHintDialog dialog = new GroupBuyRuleHintDialog(mContext, Api.getUrlFilter("#/GroupActivitiesRule"));
                dialog.show();
                break;
            case R.id.lay_goods:
                if (mData != null) {
                    // Opens the goods detail for the campaign's own id, not mId from the intent.
                    startActivity(new Intent(mContext, GroupBuyGoodsDetailsActivity.class).putExtra("id", mData.getId()));
                }
                break;
            case R.id.tv_invalid:
                // tvInvalid: states 3, 9, 10 and 11 start a new campaign, states 4, 7, 8 and 12
                // share, states 5 and 6 go to free goods, and any other state ignores the click.
                if (mType == 3) {
                    openRegiment();

                } else if (mType == 9) {
                    openRegiment();

                } else if (mType == 10) {
                    openRegiment();

                } else if (mType == 11) {
                    openRegiment();

                } else if (mType == 12) {
                    share();

                } else if (mType == 4) { //分享给好友助力(按钮)
                    share();

                } else if (mType == 7) {
                    share();

                } else if (mType == 8) {
                    share();
                } else if (mType == 5) {  //获取更多免费商品
                    freeGoods();

                } else if (mType == 6) {
                    freeGoods();

                }
                break;
            case R.id.tv_more:

                // tvMore opens a new campaign only in states 8 and 12. Every other state,
                // including -1, goes to the free-goods home.
                if (mType == 8 || mType == 12) {  //发起开团
                    openRegiment();
                } else {
                    freeGoods();

                }

                break;
            case R.id.tv_double_button_more:
                if (mType == 0) {
                    freeGoods();
                }
                break;
            case R.id.tv_double_button_order:
                // The order button only acts in state 0, where it is shown only when orderId is
                // non-zero.
                if (mType == 0 && mData != null) {
                    startActivity(new Intent(mContext, OrderInfoActivity.class).putExtra("id", mData.getOrderId()));
                }
                break;
        }
    }

}
