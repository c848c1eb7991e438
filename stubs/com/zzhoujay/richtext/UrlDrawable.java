/*
 * Stand-in for RichText (not served): the drawable that holds the place of an HTML picture until
 * Glide has loaded it.
 */
package com.zzhoujay.richtext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws the loaded picture, or nothing (with empty bounds) before it arrives.
 */
final class UrlDrawable extends Drawable {

    private Drawable mDrawable;

    /** Shows {@code drawable} at {@code width} x {@code height}; null empties it. */
    void setDrawable(Drawable drawable, int width, int height) {
        mDrawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        setBounds(0, 0, width, height);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mDrawable != null) {
            mDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
