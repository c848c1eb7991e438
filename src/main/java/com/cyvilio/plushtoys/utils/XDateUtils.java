package com.cyvilio.plushtoys.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and countdown texts. Server times are "yyyy-MM-dd HH:mm:ss" texts or millisecond
 * timestamps.
 */
public class XDateUtils {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Seconds as "HH:mm:ss" (hours may pass 24); negative counts as 0. */
    public static String format(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds from serverNow until time, both "yyyy-MM-dd HH:mm:ss". */
    public static long getTimeDifferenceSecond(String serverNow, String time) {
        return (parse(time).getTime() - parse(serverNow).getTime()) / 1000;
    }

    /** A server time (timestamp or date text) in the pattern; "" when empty. */
    public static String timeStamp(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = TextUtils.isDigitsOnly(time) ? new Date(Long.parseLong(time)) : parse(time);
        return ConverToString(date, pattern);
    }

    /** Whole years from one "yyyy-MM-dd HH:mm:ss" time to another. */
    public static int getTimeDeviationYear(String from, String to) {
        Calendar start = Calendar.getInstance();
        start.setTime(parse(from));
        Calendar end = Calendar.getInstance();
        end.setTime(parse(to));
        int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        start.add(Calendar.YEAR, years);
        if (start.after(end)) {
            years--;
        }
        return years;
    }

    /** The current time in the pattern. */
    public static String getCurrentDate(String pattern) {
        return ConverToString(new Date(), pattern);
    }

    /** The date in the pattern. */
    public static String ConverToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", or a plain "yyyy-MM-dd" date. */
    private static Date parse(String time) {
        try {
            String pattern = time.length() > 10 ? SERVER_PATTERN : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad time: " + time, e);
        }
    }
}
