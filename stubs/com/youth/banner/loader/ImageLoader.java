/*
 * Stand-in for banner 1.x (not served as 1.x): makes and fills the banner's page views.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one entry of the banner's images list into a page's ImageView.
 */
public abstract class ImageLoader {

    /**
     * The view of one page; a center-cropped ImageView unless overridden.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * Shows path (an entry of the images list) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
