package com.cyvilio.plushtoys.dialog;

import android.content.Context;

/**
 * Tells that the text is copied and the pictures are saved, ready to post to WeChat Moments.
 */
public class MaterialCircleShareWechatMomentsHintDialog extends HintDialog {

    public MaterialCircleShareWechatMomentsHintDialog(Context context) {
        super(context, "文案已复制，图片已保存到相册\n打开微信发朋友圈时粘贴文案、选择图片即可");
        setButtonText("我知道了");
    }
}
