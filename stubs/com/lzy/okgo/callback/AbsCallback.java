/*
 * Stand-in for OkGo 3.x (not served): the base of the app's callbacks (JsonCallback, FileCallback).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * A Callback whose optional steps do nothing; subclasses give onSuccess and convertResponse.
 */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
