/*
 * Stand-in for OkGo 3.x (not served): what a request reports to.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Request callbacks. convertResponse runs on OkHttp's thread, all others on the main thread:
 * onStart, then onSuccess or onError, then onFinish.
 */
public interface Callback<T> {

    /**
     * Called when the request is about to be sent.
     */
    void onStart(Request<T, ? extends Request> request);

    /**
     * Called with the converted body.
     */
    void onSuccess(Response<T> response);

    /**
     * Called when the request failed or its answer could not be converted; see getException().
     */
    void onError(Response<T> response);

    /**
     * Called last, after onSuccess or onError.
     */
    void onFinish();

    /**
     * Called while a download is written.
     */
    void downloadProgress(Progress progress);

    /**
     * Turns the HTTP answer into the body; runs on OkHttp's thread. A throw routes to onError.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
