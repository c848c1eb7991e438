/*
 * Stand-in for AndroidVideoCache (not served): no local caching proxy; videos play from their URL.
 */
package com.danikula.videocache;

import android.content.Context;

/**
 * Video cache proxy that hands URLs back unchanged.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** Returns {@code url} itself. */
    public String getProxyUrl(String url) {
        return url;
    }
}
