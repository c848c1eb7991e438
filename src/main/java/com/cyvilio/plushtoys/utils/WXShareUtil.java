package com.cyvilio.plushtoys.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvilio.plushtoys.constant.Constant;
import com.cyvilio.plushtoys.network.Api;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Shares to WeChat through its SDK; without WeChat installed it says so and shares nothing.
 */
public class WXShareUtil {
    private static final int THUMB_WIDTH = 500;
    private static final int THUMB_HEIGHT = 400;

    /** Shares a mini-program card: the image as cover, the title, and the page path to open. */
    public static void shareCustom(Context context, String imagePath, String title, String miniProgramPath) {
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgram(miniProgramPath));
        msg.title = title;
        msg.setThumbImage(thumb(BitmapFactory.decodeFile(imagePath)));
        send(api, msg, SendMessageToWX.Req.WXSceneSession);
    }

    /** Shares an image; toChat true sends it to a chat, false to Moments. */
    public static void shareImage(Bitmap bitmap, boolean toChat) {
        IWXAPI api = createApi(ToastUtil.appContext());
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.setThumbImage(thumb(bitmap));
        send(api, msg, toChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
    }

    /** Shares a goods link to a chat: the image as cover, opening the goods H5 page. */
    public static void shareGoods(Context context, File image, int productId, String title, String desc) {
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(Api.getUrlFilter("#/goodsDetail?id=" + productId)));
        msg.title = title;
        msg.description = desc;
        msg.setThumbImage(thumb(BitmapFactory.decodeFile(image.getAbsolutePath())));
        send(api, msg, SendMessageToWX.Req.WXSceneSession);
    }

    /** The registered API, or null (after a toast) when WeChat is not installed. */
    private static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            XToast.toast(context, "未安装微信");
            return null;
        }
        api.registerApp(Constant.WX_APP_ID);
        return api;
    }

    private static WXMiniProgramObject miniProgram(String path) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = Api.HOST + "/h5/index.html";
        object.userName = Constant.WX_MINI_PROGRAM_ID;
        object.path = path;
        object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        return object;
    }

    /** A small copy of the image for the card cover. */
    private static Bitmap thumb(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, THUMB_HEIGHT, true);
    }

    private static void send(IWXAPI api, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
