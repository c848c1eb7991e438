package com.cyvilio.plushtoys;

import android.app.Application;
import android.content.Context;

import com.cyvilio.plushtoys.utils.GlideImageLoader;
import com.danikula.videocache.HttpProxyCacheServer;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

/**
 * The app: holds the video cache proxy that the short-video player plays through, and gives the
 * album gallery its Glide image loader.
 */
public class MyApplication extends Application {

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new GlideImageLoader()).build());
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
