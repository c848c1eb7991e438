/*
 * Shows a bottom-sheet share dialog built around a card view (lay_share) that holds an optional
 * screenshot. Choosing WeChat or Moments renders that card to a bitmap and hands it to
 * WXShareUtil, and every button then closes the dialog. Subclasses reuse the card and fill it
 * through the protected ivImg.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.WXShareUtil;

/**
 * Shares the shop: its screenshot as a card, to a WeChat chat or to Moments.
 */
public class ShopShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Protected so a subclass such as the short-video share dialog can load its own picture when
     * the screenshot passed in is null.
     */
    protected final ImageView ivImg;
    private final View layShare;

    public ShopShareDialog(Context context, Bitmap screenShot, int shopId) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        ivImg = findViewById(R.id.iv_img);
        layShare = findViewById(R.id.lay_share);
        // A null screenshot leaves the image view as the layout set it, for a subclass to fill.
        if (screenShot != null) {
            ivImg.setImageBitmap(screenShot);
        }
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_moments).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_cancel) {
            // The whole card is rendered, not just the image, so a caption a subclass adds is
            // shared too. The flag is true only for tv_wechat, so tv_moments passes false.
            WXShareUtil.shareImage(CommonUtil.view2Bitmap(layShare), v.getId() == R.id.tv_wechat);
        }
        dismiss();
    }
}
