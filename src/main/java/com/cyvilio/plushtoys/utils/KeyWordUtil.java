package com.cyvilio.plushtoys.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Highlights a keyword inside a text.
 */
public class KeyWordUtil {

    /** The text with every occurrence of the keyword drawn in the colour. */
    public static CharSequence matcherSearchTitle(int color, String text, String keyword) {
        SpannableString span = new SpannableString(CommonUtil.stringEmpty(text));
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return span;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return span;
    }
}
