package com.cyvilio.plushtoys.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.utils.XToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the JSON API: parses the answer with Gson into T, the type argument given by the
 * (anonymous) subclass. A BaseResult whose Code is not 0 goes to onError with its Msg.
 * By default a loading dialog shows while the request runs and errors are toasted.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private final Context mContext;
    private final boolean mShowDialog;
    private final boolean mShowError;
    private ProgressDialog mDialog;

    public JsonCallback(Context context) {
        this(context, true, true);
    }

    public JsonCallback(Context context, boolean showDialog) {
        this(context, showDialog, true);
    }

    public JsonCallback(Context context, boolean showDialog, boolean showError) {
        mContext = context;
        mShowDialog = showDialog;
        mShowError = showError;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (mShowDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        T result = new Gson().fromJson(response.body().charStream(), resultType());
        if (result instanceof BaseResult && ((BaseResult<?>) result).getCode() != 0) {
            throw new ServerException(((BaseResult<?>) result).getMsg());
        }
        return result;
    }

    @Override
    public void onError(Response<T> response) {
        if (!mShowError) {
            return;
        }
        Throwable e = response.getException();
        if (e instanceof ServerException) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                XToast.toast(mContext, e.getMessage());
            }
        } else {
            XToast.toast(mContext, "网络异常，请稍后重试");
        }
    }

    @Override
    public void onFinish() {
        if (mDialog != null && mDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    /** T as the subclass states it, e.g. BaseResult<List<GoodsBean>>. */
    private Type resultType() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != JsonCallback.class) {
            cls = cls.getSuperclass();
        }
        return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** A server answer with a Code other than 0; the message is its Msg. */
    private static class ServerException extends Exception {
        ServerException(String msg) {
            super(msg);
        }
    }
}
