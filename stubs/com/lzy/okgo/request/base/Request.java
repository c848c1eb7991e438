/*
 * Stand-in for OkGo 3.x (not served): the request chain (tag, params, execute), on OkHttp 4.12.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * A request being built; execute sends it on OkHttp's threads and reports to the callback on the
 * main thread. R is the concrete request type, returned by the chain methods.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    /**
     * The tag that OkGo.cancelTag matches.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Adds every parameter of the set.
     */
    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.getUrlParams().putAll(params.getUrlParams());
        this.params.getFileParams().putAll(params.getFileParams());
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /**
     * Sets the url, params and method on the builder, which already holds the headers and the tag.
     */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /**
     * Sends the request. The callback gets onStart, then onSuccess with the converted body or
     * onError (network failure, HTTP error status or a convertResponse throw), then onFinish.
     * A request cancelled by tag reports nothing more.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        runOnMain(main, new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(Object.class, tag);
            for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().copy().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = generateRequest(builder);
        } catch (IllegalArgumentException e) {
            postError(main, callback, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) postError(main, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + response.request().url());
                    }
                    final T body = callback.convertResponse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(body));
                            callback.onFinish();
                        }
                    });
                } catch (Throwable e) {
                    if (!call.isCanceled()) postError(main, callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postError(Handler main, final Callback<T> callback, final Throwable e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<T>error(e));
                callback.onFinish();
            }
        });
    }

    private static void runOnMain(Handler main, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }
}
