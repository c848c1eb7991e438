/*
 * Stand-in for RichText (not served): shows HTML in a TextView through android.text.Html, with
 * <img> pictures loaded by Glide, and frees the pictures bound to a tag.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@code RichText.from(html).bind(tag).into(textView)}; {@code RichText.clear(tag)} when done.
 */
public class RichText {

    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();

    private final String mHtml;
    private final List<CustomTarget<Drawable>> mTargets = new ArrayList<>();
    private Context mAppContext;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /**
     * Ties this text to {@code tag} (usually the activity), so that {@link #clear(Object)} can
     * stop its picture loads.
     */
    public RichText bind(Object tag) {
        List<RichText> list = BOUND.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            BOUND.put(tag, list);
        }
        list.add(this);
        return this;
    }

    /**
     * Shows the HTML in {@code textView}; pictures appear as they load, scaled down to its width.
     */
    @SuppressWarnings("deprecation")
    public void into(final TextView textView) {
        mAppContext = textView.getContext().getApplicationContext();
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return load(textView, source);
            }
        };
        Spanned text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(mHtml, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            text = Html.fromHtml(mHtml, imageGetter, null);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stops the picture loads of every text bound to {@code tag} and forgets them.
     */
    public static void clear(Object tag) {
        List<RichText> list = BOUND.remove(tag);
        if (list == null) {
            return;
        }
        for (RichText richText : list) {
            for (CustomTarget<Drawable> target : richText.mTargets) {
                Glide.with(richText.mAppContext).clear(target);
            }
            richText.mTargets.clear();
        }
    }

    /** Returns an empty drawable for {@code source} that takes the picture once Glide has it. */
    private Drawable load(final TextView textView, String source) {
        final UrlDrawable drawable = new UrlDrawable();
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (max <= 0) {
                    max = textView.getResources().getDisplayMetrics().widthPixels;
                }
                if (width > max) {
                    height = Math.round(height * (float) max / width);
                    width = max;
                }
                drawable.setDrawable(resource, width, height);
                // Lays the text out again so that the picture gets its room.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                drawable.setDrawable(null, 0, 0);
            }
        };
        mTargets.add(target);
        Glide.with(mAppContext).load(source).into(target);
        return drawable;
    }
}
