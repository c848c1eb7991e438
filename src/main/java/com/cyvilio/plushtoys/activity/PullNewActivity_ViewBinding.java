/*
 * Ties a PullNewActivity to its inflated views through Butter Knife. The constructor looks each id
 * up under a root view, stores twenty-three of them in the activity's fields and gives six of them
 * click listeners that all forward to the activity's onViewClicked. The binding keeps its own
 * references to those six views, because the activity has fields for only two of them, so that
 * unbind can remove every listener. Construction must come before the activity touches any bound
 * field, and after unbind the binding cannot be used again.
 */
package com.cyvilio.plushtoys.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.views.PriceTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PullNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to refuse a second call.
   */
  private PullNewActivity target;

  /**
   * The six listener views are held only so unbind can clear their listeners; iv_back,
   * iv_mine_invite, lay_withdraw and iv_invites have no field in the activity at all.
   */
  private View ivBackView;

  private View ivInviteView;

  private View tvRightView;

  private View ivMineInviteView;

  private View layWithdrawView;

  private View ivInvitesView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * content layout must already be set or the first required lookup throws.
   */
  public PullNewActivity_ViewBinding(PullNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is absent under
   * source or the view has another class, so a layout edit that drops or retypes one of these ids
   * fails here at bind time.
   */
  public PullNewActivity_ViewBinding(final PullNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", FrameLayout.class);
    target.ivBreathing = Utils.findRequiredViewAsType(source, R.id.iv_breathing, "field 'ivBreathing'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.tvBreathingTitle = Utils.findRequiredViewAsType(source, R.id.tv_breathing_title, "field 'tvBreathingTitle'", TextView.class);
    target.layBreathing = Utils.findRequiredViewAsType(source, R.id.lay_breathing, "field 'layBreathing'", LinearLayout.class);
    target.tvMineAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_amount, "field 'tvMineAmount'", TextView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", ImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", ImageView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'ivAvatar3'", ImageView.class);
    target.tvNickname1 = Utils.findRequiredViewAsType(source, R.id.tv_nickname1, "field 'tvNickname1'", TextView.class);
    target.tvNickname2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname2, "field 'tvNickname2'", TextView.class);
    target.tvNickname3 = Utils.findRequiredViewAsType(source, R.id.tv_nickname3, "field 'tvNickname3'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", PriceTextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tvAmount2'", PriceTextView.class);
    target.tvAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_amount3, "field 'tvAmount3'", PriceTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // One local, view, is reused for every clickable id, so each is copied to its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a further click until the previous one's handling has been
    // posted back through the main thread, so a double tap does not run onViewClicked twice; all
    // six share that method and it must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_invite is both a field and a click target: the untyped lookup feeds the listener, and
    // castView checks it is an ImageView before storing it in ivInvite.
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_invite, "method 'onViewClicked'");
    ivMineInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_withdraw, "method 'onViewClicked'");
    layWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invites, "method 'onViewClicked'");
    ivInvitesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the target first, then nulls the activity's fields, then detaches the six listeners,
   * whose anonymous classes captured the activity.
   */
  @Override
  public void unbind() {
    PullNewActivity target = this.target;
    // A second call throws here instead of reaching the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's assignments one for one, including ivInvite and
    // tvRight from the click section; a field left out would keep pointing at its view after
    // unbind.
    target.tvTitle = null;
    target.tvRight = null;
    target.mRecyclerView = null;
    target.ivQrCode = null;
    target.ivInvite = null;
    target.ivShare = null;
    target.layShare = null;
    target.ivBreathing = null;
    target.avatar = null;
    target.mask = null;
    target.tvBreathingTitle = null;
    target.layBreathing = null;
    target.tvMineAmount = null;
    target.ivAvatar1 = null;
    target.ivAvatar2 = null;
    target.ivAvatar3 = null;
    target.tvNickname1 = null;
    target.tvNickname2 = null;
    target.tvNickname3 = null;
    target.tvAmount1 = null;
    target.tvAmount2 = null;
    target.tvAmount3 = null;
    target.tvAmount = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivMineInviteView.setOnClickListener(null);
    ivMineInviteView = null;
    layWithdrawView.setOnClickListener(null);
    layWithdrawView = null;
    ivInvitesView.setOnClickListener(null);
    ivInvitesView = null;
  }
}
