/*
 * Drives a page where users invite new users and see cash rewards. onResume refreshes the bonus
 * amount, the user's QR code and the user's total amount. initData loads the earnings ranking
 * once: the top three go into fixed slots and the rest go to a RecyclerView. It also loads a
 * barrage list, which starts a TimeCountTask whose ticks reach startLayoutAnimation through
 * mBreathingHandler. Each tick flips a banner between showing the next barrage entry and hiding
 * it. The invite buttons open a share dialog that checks storage permission and then shares either
 * a cached image of ivShare or a bitmap of layShare to WeChat; onDestroy stops the timer and
 * recycles that bitmap.
 */
package com.cyvilio.plushtoys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.PullNewRankingAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.PullNewBarrageBean;
import com.cyvilio.plushtoys.bean.PullNewInfoBean;
import com.cyvilio.plushtoys.dialog.GroupBuyRuleHintDialog;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.cyvilio.plushtoys.dialog.PullNewShareDialog;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.TimeCountTask;
import com.cyvilio.plushtoys.utils.WXShareUtil;
import com.cyvilio.plushtoys.utils.XToast;
import com.cyvilio.plushtoys.views.CustomLinearLayoutManager;
import com.cyvilio.plushtoys.views.PriceTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 拉新
 */
public class PullNewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @BindView(R.id.iv_invite)
    ImageView ivInvite;

    /**
     * Its drawing cache is read in save for the friend share, so the view must be laid out and
     * drawn by then.
     */
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Rendered whole into a bitmap by CommonUtil.view2Bitmap for the moments share.
     */
    @BindView(R.id.lay_share)
    FrameLayout layShare;

    /**
     * Alternates with layBreathing: it is hidden while a barrage entry shows and visible again
     * while the banner fades out.
     */
    @BindView(R.id.iv_breathing)
    ImageView ivBreathing;

    @BindView(R.id.iv_avatar)
    CircleImageView avatar;

    @BindView(R.id.mask)
    View mask;

    @BindView(R.id.tv_breathing_title)
    TextView tvBreathingTitle;

    @BindView(R.id.lay_breathing)
    LinearLayout layBreathing;

    @BindView(R.id.tv_mine_amount)
    TextView tvMineAmount;

    @BindView(R.id.iv_avatar1)
    ImageView ivAvatar1;

    @BindView(R.id.iv_avatar2)
    ImageView ivAvatar2;

    @BindView(R.id.iv_avatar3)
    ImageView ivAvatar3;

    @BindView(R.id.tv_nickname1)
    TextView tvNickname1;

    @BindView(R.id.tv_nickname2)
    TextView tvNickname2;

    @BindView(R.id.tv_nickname3)
    TextView tvNickname3;

    /**
     * The three slots hold ranks one to three; a slot keeps its old content when the ranking has
     * fewer entries.
     */
    @BindView(R.id.tv_amount1)
    PriceTextView tvAmount1;

    @BindView(R.id.tv_amount2)
    PriceTextView tvAmount2;

    @BindView(R.id.tv_amount3)
    PriceTextView tvAmount3;

    /**
     * Filled from the config request, not from mData.
     */
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    private PullNewRankingAdapter mAdapter;
    /**
     * Set only by getPullNewInfo; save reads mData.getCode() when it builds the friend share path,
     * so that share waits for this response.
     */
    private PullNewInfoBean mData;
    /**
     * Holds ranking entries from the fourth one on; the first three go to the fixed views instead.
     */
    private List<PullNewBarrageBean> mDatas = new ArrayList<>();
    /**
     * Grows by addAll on each successful barrage response; startLayoutAnimation cycles through it
     * by index.
     */
    private List<PullNewBarrageBean> mBreathingDatas = new ArrayList<>();
    private Handler mBreathingHandler;
    private TimeCountTask taskBreathingTimeCount;
    /**
     * Flipped at the start of every tick. Starting at true means the first tick flips it to false
     * and runs the hide branch, and the second tick shows the first entry.
     */
    private boolean isBreathing = true;
    /**
     * Index of the barrage entry on show. Starting at -1 means the first increment lands on 0.
     */
    private int mBreathingTag = -1;
    /**
     * Kept only so onDestroy can recycle it.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both requests run on every resume, so values change after a return from another page,
        // such as the bill page, and the page shows them.
        getPullNewConfig();
        getPullNewInfo();
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.activity_pull_new));
        tvRight.setText("规则说明");
        tvRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvRight, View.VISIBLE);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        mAdapter = new PullNewRankingAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Ranking and barrage load once here, unlike the two requests in onResume.
        getPullNewBonusRank();
        getPullNewBarrageList();
    }

    private void getPullNewConfig() {
        NetWorkRequest.getPullNewConfig(this, new JsonCallback<BaseResult<PullNewInfoBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<PullNewInfoBean>> response) {
                if (response.body().getData() != null) {
                    // Keeps at most one decimal digit and drops a trailing zero: 5.0 becomes "5"
                    // and 12.34 becomes "12.3".
                    tvAmount.setText(new DecimalFormat("#.#").format(response.body().getData().getBonusAmount()));
                }
            }
        });
    }

    private void getPullNewInfo() {
        NetWorkRequest.getPullNewInfo(this, new JsonCallback<BaseResult<PullNewInfoBean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<PullNewInfoBean>> response) {
                if (response.body().getData() != null) {
                    // Stored before the views update so that a share button pressed later finds
                    // the code.
                    mData = response.body().getData();
                    Glide.with(mContext).load(response.body().getData().getQrCodeUrl())
                            .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                            .into(ivQrCode);

                    tvMineAmount.setText(CommonUtil.decimal(response.body().getData().getTotalAmount()));
                }
            }
        });
    }

    private void getPullNewBonusRank() {
        NetWorkRequest.getPullNewBonusRank(this, new JsonCallback<BaseResult<List<PullNewBarrageBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<PullNewBarrageBean>>> response) {
                // An empty or absent list leaves every ranking view and the adapter unchanged.
                if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                    List<PullNewBarrageBean> data = response.body().getItems();
                    if (null != data) {
                        if (data.size() > 0) {
                            Glide.with(mContext).load(data.get(0).getWxImg())
                                    .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                                    .into(ivAvatar1);
                            tvAmount1.setText(CommonUtil.decimal(data.get(0).getAmount()) + "元");
                            tvNickname1.setText(CommonUtil.stringEmpty(data.get(0).getUserName()));
                        }

                        if (data.size() > 1) {
                            Glide.with(mContext).load(data.get(1).getWxImg())
                                    .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                                    .into(ivAvatar2);
                            tvAmount2.setText(CommonUtil.decimal(data.get(1).getAmount()) + "元");
                            tvNickname2.setText(CommonUtil.stringEmpty(data.get(1).getUserName()));
                        }

                        if (data.size() > 2) {
                            Glide.with(mContext).load(data.get(2).getWxImg())
                                    .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                                    .into(ivAvatar3);
                            tvAmount3.setText(CommonUtil.decimal(data.get(2).getAmount()) + "元");
                            tvNickname3.setText(CommonUtil.stringEmpty(data.get(2).getUserName()));
                        }
                        // With at least three entries, subList(3, size) holds the remaining ranks:
                        // 3 entries give an empty list and 5 entries give the entries at indexes 3
                        // and 4. With fewer than three the adapter keeps its previous list.
                        if (data.size() > 2) {
                            mDatas = data.subList(3, data.size());
                            mAdapter.setNewData(mDatas);
                        }
                    }
                }
            }
        });
    }

    private void getPullNewBarrageList() {
        NetWorkRequest.getPullNewBarrageList(this, new JsonCallback<BaseResult<List<PullNewBarrageBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<PullNewBarrageBean>>> response) {
                if (response.body().getItems() != null && response.body().getItems().size() > 0) {

                    // The timer starts only when this response has entries, so an empty barrage
                    // list never starts the banner cycle.
                    mBreathingDatas.addAll(response.body().getItems());

                    setBreathingTimeCount();
                }
            }
        });
    }

    private void setBreathingTimeCount() {
        // The TimerTask does no UI work itself. It only posts message 3, so startLayoutAnimation
        // runs on the looper of the thread that created mBreathingHandler.
        taskBreathingTimeCount = new TimeCountTask(4000, new TimerTask() {

            @Override
            public void run() {
                if (mBreathingHandler != null) {
                    mBreathingHandler.sendEmptyMessage(3);
                }
            }
        });
        // The handler is created after the task but before start(), so the null check in run()
        // does not skip the first posted message.
        mBreathingHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // Message 3 is the only code handled; anything else is ignored.
                    case 3:
                        startLayoutAnimation();
                        break;
                }
            }
        };
        taskBreathingTimeCount.start();
    }

    /**
     * Stops the task and clears any message 3 already queued, so no animation runs after teardown.
     * It does nothing if the barrage list never loaded, because then neither object exists.
     */
    public void releaseBreathingTimerTimeCount() {
        if (null != taskBreathingTimeCount && null != mBreathingHandler) {
            taskBreathingTimeCount.stop();
            mBreathingHandler.removeCallbacksAndMessages(null);
        }
    }

    private void startLayoutAnimation() {

        // With no entries the banner is hidden and only ivBreathing shows.
        if (mBreathingDatas != null && mBreathingDatas.size() > 0) {

            AlphaAnimation alphaAnimation1 = null;
            AlphaAnimation alphaAnimation2 = null;
            ScaleAnimation scaleAnimation;

            //Set用于定义一组动画的共有部分——持续时间，执行后状态等
            AnimationSet animationSet = new AnimationSet(true);

            //每次定时触发时切换显示状态，显示时展示下一条数据
            if (isBreathing = !isBreathing) {
                // This is the show branch. The toggle in the if condition flips isBreathing and
                // tests the new value, so this branch runs on alternate ticks.
                alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                // Scales only X from 0 to 1 and keeps Y at 1. The X pivot is an absolute 0.5 px,
                // so the banner widens from its left edge, and the Y pivot is the vertical centre.
                scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.ABSOLUTE, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                //设置执行结束后的状态
                alphaAnimation1.setFillAfter(true);
                alphaAnimation2.setFillAfter(true);
                scaleAnimation.setFillAfter(true);
                // alphaAnimation1 stays out of the set, because it is attached to ivBreathing
                // alone below.
                animationSet.addAnimation(alphaAnimation2);
                animationSet.addAnimation(scaleAnimation);
                animationSet.setFillAfter(true);

                //设置动画持续时间
                alphaAnimation1.setDuration(500);
                alphaAnimation2.setDuration(500);
                scaleAnimation.setDuration(500);
                animationSet.setDuration(500);

                // Wraps after the last entry: with 3 entries the index runs -1, 0, 1, 2, 0 and so
                // on.
                if (mBreathingTag >= mBreathingDatas.size() - 1) {
                    mBreathingTag = 0;
                } else {
                    mBreathingTag++;
                }
                //更新数据
                Glide.with(mContext).load(mBreathingDatas.get(mBreathingTag).getWxImg())
                        .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                        .into(avatar);
                // The amount is concatenated raw, without the CommonUtil.decimal formatting used
                // by the ranking.
                tvBreathingTitle.setText(CommonUtil.stringEmpty(mBreathingDatas.get(mBreathingTag).getUserName()) +
                        "赚取" + mBreathingDatas.get(mBreathingTag).getAmount() + "元现金");
                layBreathing.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layBreathing, View.VISIBLE);
                // INVISIBLE rather than GONE keeps ivBreathing's space in the layout.
                ivBreathing.setVisibility(View.INVISIBLE);
            } else {
                // This is the hide branch: alphaAnimation2 and the scale run the other way over
                // 1000 ms, and ivBreathing fades back in. layBreathing stays VISIBLE, but
                // fillAfter holds it at zero alpha and zero width.
                alphaAnimation1 = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.ABSOLUTE, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                alphaAnimation1.setFillAfter(true);
                alphaAnimation2.setFillAfter(true);
                scaleAnimation.setFillAfter(true);
                animationSet.addAnimation(alphaAnimation2);
                animationSet.addAnimation(scaleAnimation);
                animationSet.setFillAfter(true);
                alphaAnimation1.setDuration(1000);
                alphaAnimation2.setDuration(1000);
                scaleAnimation.setDuration(1000);
                animationSet.setDuration(1000);
                ivBreathing.setVisibility(View.VISIBLE);

            }
            //为布局的各层设置动画
            ivBreathing.setAnimation(alphaAnimation1);
            mask.setAnimation(alphaAnimation2);
            avatar.setAnimation(alphaAnimation2);
            tvBreathingTitle.setAnimation(alphaAnimation2);
            layBreathing.setAnimation(animationSet);

        } else {
            // Undoes any earlier shown state when the list is empty.
            ivBreathing.setVisibility(View.VISIBLE);
            layBreathing.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layBreathing, View.GONE);
        }

    }

    /**
     * 拉新分享图权限
     *
     * @param type 0：分享给微信好友；1：分享到微信朋友圈
     */
    private void savePermissionsCheck(int type) {
        // The dialog appears only when this permission is missing; otherwise sharing starts at
        // once.
        boolean hasPermission = XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE);
        if (hasPermission) {
            save(type);
        } else {
            HintConfirmDialog hintConfirmDialog = new HintConfirmDialog(mContext, "开启存储权限",
                    "需要开启存储权限下载分享图用于微信分享");
            hintConfirmDialog.setButtonText("取消", "开启");
            hintConfirmDialog.show();
            VdsAgent.showDialog(hintConfirmDialog);
            // Only the confirm button requests the permission; cancel leaves without sharing.
            hintConfirmDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    XXPermissions.with(mContext)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // The share goes ahead only if every requested permission was
                                    // granted.
                                    if (all) {
                                        save(type);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    XToast.toast(mContext, "权限获取失败，无法保存，请检查存储权限是否开启！");
                                }
                            });
                    // Dismissed right after the request starts, without waiting for the callbacks.
                    hintConfirmDialog.dismiss();
                }
            });

        }
    }

    private void save(int type) {
        // type 0 shares ivShare as a mini-program card to a friend; any other value shares
        // layShare as an image.
        if (type == 0) {
            ivShare.setDrawingCacheEnabled(true);
            ivShare.buildDrawingCache();
            // The cache is read 100 ms later on the main looper rather than straight after
            // buildDrawingCache.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bitmap = ivShare.getDrawingCache();
                    // The saved file path, not the bitmap, is passed to the share call.
                    String path = ScreenShotUtils.saveLayoutBitmaps(mContext, bitmap);
                    ivShare.destroyDrawingCache();
                    WXShareUtil.shareCustom(mContext,
                            path,
                            "选款就用这个示例网，发货快还不用担心缺货！",
                            "/pages/activity/pullNew/main?scene=n:newpull,qrcode:" + mData.getCode());
                }
            }, 100);
        } else {
            // This branch does not read mData, so it needs no loaded info.
            WXShareUtil.shareImage(CommonUtil.view2Bitmap(layShare), false);
        }
    }

    /**
     * Six view ids route into this single handler, and the switch below picks the action.
     */
    @OnClick(value = {R.id.iv_back, R.id.iv_invite, R.id.tv_right, R.id.iv_mine_invite, R.id.lay_withdraw, R.id.iv_invites})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_invite:
            // Both invite views open the same share dialog.
            case R.id.iv_invites:
                final PullNewShareDialog dialog = new PullNewShareDialog(mContext);
                dialog.show();
                VdsAgent.showDialog(dialog);
                dialog.setWechatListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        dialog.dismiss();
                        // The friend share reads mData.getCode(), so before the info request
                        // returns the click only closes the dialog.
                        if (mData != null) {
                            savePermissionsCheck(0);
                        }
                    }
                });
                dialog.setWechatMomentsListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        dialog.dismiss();
                        // The moments share runs without the mData check, since save with type 1
                        // does not use it.
                        savePermissionsCheck(1);
                    }
                });
                break;
            case R.id.iv_mine_invite:
                // These two pages open with no extras.
                startActivity(new Intent(mContext, PullNewInviteActivity.class));
                break;
            case R.id.lay_withdraw:
                startActivity(new Intent(mContext, PullNewBillActivity.class));
                break;
            case R.id.tv_right:
                // The rules page URL comes from Api.getUrlFilter with a hash route.
                GroupBuyRuleHintDialog dialogs = new GroupBuyRuleHintDialog(mContext, Api.getUrlFilter("#/bountryRule"));
                dialogs.show();
                VdsAgent.showDialog(dialogs);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Non-null only after a friend share has read the drawing cache.
        if (null != bitmap) {
            bitmap.recycle();
        }
        // Done before super.onDestroy so no tick reaches startLayoutAnimation while the page is
        // being torn down.
        releaseBreathingTimerTimeCount();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this page, holding every view bound above.
        return R.layout.activity_pull_new;
    }
}
