package com.cyvilio.plushtoys.constant;

import com.cyvilio.plushtoys.bean.UploadRecordCountBean;

/**
 * App-wide values; several are mutable and shared between screens.
 */
public class Constant {
    /** WeChat app id used by WXShareUtil. */
    public static final String WX_APP_ID = "wx0000000000000000";
    /** Original id of the WeChat mini program that shared cards open. */
    public static final String WX_MINI_PROGRAM_ID = "gh_000000000000";

    /** The current shop; the default TheShopId of the shop-scoped lists. */
    public static int THE_SHOP_ID = 999;
    /** Medal image under each singles-day goods tile, set from the activity data. */
    public static String ACTIVITYLISTMEDAL = "";

    /** Analytics source of the next navigation, set before a screen is opened. */
    public static String TRANSITION_VARIABLE_VALUE = "";
    public static String TRANSITION_SOURCE_ID = "";
    public static int TRANSITION_SOURCE_TYPE = 0;

    /** Last upload counters; null until an upload has reported. */
    public static UploadRecordCountBean UPLOAD_RECORD_COUNT;
}
