/*
 * Serves the banner's displayImage and the album's two load overloads, each ending in a Glide load
 * into the ImageView.
 */
package com.cyvilio.plushtoys.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images (and the album gallery's) with Glide.
 */
public class GlideImageLoader extends ImageLoader implements AlbumLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // Passes the file's path on to the String overload, so both album paths share one Glide
        // call.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
