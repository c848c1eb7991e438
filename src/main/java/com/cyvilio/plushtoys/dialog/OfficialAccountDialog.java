package com.cyvilio.plushtoys.dialog;

import android.content.Context;

/**
 * Asks the user to follow the WeChat official account, to be told of new goods and shop activities.
 */
public class OfficialAccountDialog extends HintDialog {

    public OfficialAccountDialog(Context context) {
        super(context, "关注官方公众号，店铺上新和活动第一时间通知您");
        setButtonText("知道了");
    }
}
