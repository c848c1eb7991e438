package com.cyvilio.plushtoys.dialog;

import android.content.Context;

import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.SPUtils;

/**
 * "Follow the shop to get a coupon" popup; OK (setOkListener) follows. Shown once per shop: the shop
 * id is stored in SPUtils.getShowCouponShopIds.
 */
public class ShopCouponDialog extends HintConfirmDialog {

    public ShopCouponDialog(Context context, CouponBean coupon, int shopId) {
        super(context, "关注店铺领券", "关注店铺即可领取" + CommonUtil.decimal(coupon.getTheMoney()) + "元优惠券（满"
                + coupon.getMoneyLimit() + "可用）");
        setButtonText("暂不需要", "关注领券");
        SPUtils.addShowCouponShopId(context, shopId);
    }
}
