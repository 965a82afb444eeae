package com.pririnor.nuonuo.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time text. Every time here is in milliseconds since 1970, as the server and the chat messages
 * give them, read in the device's time zone.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * time formatted with pattern, e.g. "yyyy.MM.dd".
     */
    public static String getDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Parses text with pattern into a time; "1990.5.3" with "yyyy.MM.dd" is 3 May 1990, 00:00.
     */
    public static long getTimeStamp(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(text + " does not match " + pattern, e);
        }
    }

    /**
     * How long ago time was: "刚刚" under a minute (or in the future), then "x分钟前", "x小时前",
     * "x天前" up to 30 days, and the date ("yyyy-MM-dd") beyond.
     */
    public static String getCompairedTime(long time) {
        long passed = System.currentTimeMillis() - time;
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return getDate(time, "yyyy-MM-dd");
    }

    /**
     * The time of a chat message: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier this
     * year and "yyyy-MM-dd HH:mm" before.
     */
    public static String getTimeStr(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        today.set(Calendar.DAY_OF_YEAR, 1);
        if (time >= startOfToday) {
            return getDate(time, "HH:mm");
        } else if (time >= startOfToday - DAY) {
            return getDate(time, "昨天 HH:mm");
        } else if (time >= today.getTimeInMillis()) {
            return getDate(time, "MM-dd HH:mm");
        }
        return getDate(time, "yyyy-MM-dd HH:mm");
    }
}
