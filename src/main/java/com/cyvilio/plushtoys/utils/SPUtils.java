package com.cyvilio.plushtoys.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.List;

/**
 * Values kept in the SharedPreferences "plushtoys": the login token, the material-circle search
 * history and the shops whose follow-coupon popup was shown.
 */
public class SPUtils {
    private static final String FILE_NAME = "plushtoys";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_MATERIAL_CIRCLE_SEARCH_HISTORY = "material_circle_search_history";
    private static final String KEY_SHOW_COUPON_SHOP_IDS = "show_coupon_shop_ids";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The login token, "" when logged out. */
    public static String getToken(Context context) {
        return sp(context).getString(KEY_TOKEN, "");
    }

    /** Stores the login token (as a login does) and sends it as the "token" header from now on. */
    public static void setToken(Context context, String token) {
        sp(context).edit().putString(KEY_TOKEN, token).apply();
        HttpHeaders headers = new HttpHeaders();
        headers.put(KEY_TOKEN, token);
        OkGo.getInstance().addCommonHeaders(headers);
    }

    /** Stores the whole search history list. */
    public static void updataMaterialCircleSearchHistory(Context context, List<String> list) {
        sp(context).edit().putString(KEY_MATERIAL_CIRCLE_SEARCH_HISTORY, new Gson().toJson(list)).apply();
    }

    /** The stored search history, oldest first; a new mutable list, empty when none. */
    public static List<String> getMaterialCircleSearchHistory(Context context) {
        return readList(context, KEY_MATERIAL_CIRCLE_SEARCH_HISTORY);
    }

    /** Deletes the search history. */
    public static void cleanMaterialCircleSearchHistory(Context context) {
        sp(context).edit().remove(KEY_MATERIAL_CIRCLE_SEARCH_HISTORY).apply();
    }

    /** Ids of the shops whose follow-coupon popup was already shown. */
    public static List<String> getShowCouponShopIds(Context context) {
        return readList(context, KEY_SHOW_COUPON_SHOP_IDS);
    }

    /** Remembers that the follow-coupon popup of this shop was shown. */
    public static void addShowCouponShopId(Context context, int shopId) {
        List<String> ids = getShowCouponShopIds(context);
        if (!ids.contains(shopId + "")) {
            ids.add(shopId + "");
            sp(context).edit().putString(KEY_SHOW_COUPON_SHOP_IDS, new Gson().toJson(ids)).apply();
        }
    }

    private static List<String> readList(Context context, String key) {
        String json = sp(context).getString(key, "");
        List<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }
}
