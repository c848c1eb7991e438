package com.cyvilio.plushtoys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvilio.plushtoys.activity.WebViewActivity;
import com.cyvilio.plushtoys.bean.BannerBean;
import com.cyvilio.plushtoys.bean.HomeTitleBean;
import com.cyvilio.plushtoys.bean.ShopDetailsBean;
import com.cyvilio.plushtoys.network.Api;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers shared by the screens: texts, numbers, sizes, login check and jumps.
 */
public class CommonUtil {
    private static final String[] CN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** The text, or "" for null. */
    public static String stringEmpty(String str) {
        return str == null ? "" : str;
    }

    /** Drops one trailing comma, e.g. "5,8," gives "5,8". */
    public static String cutStringTail(String str) {
        if (str != null && str.endsWith(",")) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    /** Part of an "HH:mm:ss" text: 0 hours, 1 minutes, 2 seconds. */
    public static String cutTimeHMS(String time, int index) {
        return time.split(":")[index];
    }

    /** A price with at most two decimals and no trailing zeros, e.g. 12.50 gives "12.5". */
    public static String decimal(double number) {
        return new BigDecimal(String.valueOf(number)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** decimal(double) of a number text; "" for an empty text. */
    public static String decimal(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        return decimal(Double.parseDouble(number));
    }

    /** A count in Chinese numerals, e.g. 3 gives "三" and 12 gives "十二"; from 100 on, in digits. */
    public static String intChange2Str(int number) {
        if (number < 0 || number >= 100) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return CN_DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        return (tens == 1 ? "" : CN_DIGITS[tens]) + "十" + (ones == 0 ? "" : CN_DIGITS[ones]);
    }

    /** A yearly sales range, e.g. "5000-1.2万件". */
    public static String changeSalesVolumeNum(int begin, int end) {
        return wan(begin) + "-" + wan(end) + "件";
    }

    private static String wan(int number) {
        if (number >= 10000) {
            return decimal(number / 10000.0) + "万";
        }
        return String.valueOf(number);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Draws a laid-out view into a new bitmap of its size. */
    public static Bitmap view2Bitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Hides the soft keyboard of the activity. */
    public static void changeKeybroad(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens the dialer on the number; a comma pauses before the extension. */
    public static void CALL(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number)));
        context.startActivity(intent);
    }

    /** Folder for compressed images, created when missing. */
    public static String getPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "plushtoys/compress");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** True when logged in; otherwise tells the user to log in and returns false. */
    public static boolean isLogin(Context context) {
        return isLogin(context, true);
    }

    /** True when a login token is stored; toasts "请先登录" when not logged in and showHint is true. */
    public static boolean isLogin(Context context, boolean showHint) {
        if (!TextUtils.isEmpty(SPUtils.getToken(context))) {
            return true;
        }
        if (showHint) {
            XToast.toast(context, "请先登录");
        }
        return false;
    }

    /**
     * Opens the page a banner leads to in WebViewActivity: routeUrl ("http..." as is, "#/..." and
     * "/..." on the app's host) with routePara as query.
     */
    public static void beanJump(Context context, BannerBean bean) {
        if (TextUtils.isEmpty(bean.getRouteUrl())) {
            return;
        }
        String url = bean.getRouteUrl().startsWith("http") ? bean.getRouteUrl() : Api.getUrlFilter(bean.getRouteUrl());
        if (!TextUtils.isEmpty(bean.getRoutePara())) {
            url += (url.contains("?") ? "&" : "?") + bean.getRoutePara();
        }
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("title", "")
                .putExtra("url", url));
    }

    /** The badge tags of a shop, from its flags. */
    public static List<HomeTitleBean> ShopListTagChange(ShopDetailsBean.ProductBrandInfoBean info) {
        List<HomeTitleBean> list = new ArrayList<>();
        if (info == null) {
            return list;
        }
        if (info.getIsGoldBrand() == 1) {
            list.add(new HomeTitleBean("金牌商家"));
        } else if (info.getIsPowerBrand() == 1) {
            list.add(new HomeTitleBean("实力商家"));
        }
        if (info.getIsSendFast() == 1) {
            list.add(new HomeTitleBean("闪电发货"));
        }
        if (info.getIsCloudStorage() == 1) {
            list.add(new HomeTitleBean("云仓直发"));
        }
        if (info.getIsBigCargo() == 1) {
            list.add(new HomeTitleBean("大货专区"));
        }
        if (info.getIsRefund() == 1) {
            list.add(new HomeTitleBean("8天包退"));
        }
        if (info.getIsFactory() == 1) {
            list.add(new HomeTitleBean("工厂认证"));
        }
        if (info.getIsOriginalImg() == 1) {
            list.add(new HomeTitleBean("原图保证"));
        }
        if (info.getIsSpecialOffer() == 1) {
            list.add(new HomeTitleBean("特价"));
        }
        if (info.getIsCloseouts() == 1) {
            list.add(new HomeTitleBean("清仓"));
        }
        if (info.getIsCooperationBrand() == 1) {
            list.add(new HomeTitleBean("合作"));
        }
        if (info.getIsChangeNoReturn() == 1) {
            list.add(new HomeTitleBean("只换不退"));
        }
        if (info.getIsNoChangeNoReturn() == 1) {
            list.add(new HomeTitleBean("不退不换"));
        }
        if (info.getIsNiceBigImg() == 1) {
            list.add(new HomeTitleBean("精修大图"));
        }
        return list;
    }
}
