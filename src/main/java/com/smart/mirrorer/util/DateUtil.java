/*
 * Formats and parses times with SimpleDateFormat in the default time zone, and turns a timestamp
 * into a relative label in Chinese. getRelativeTime only looks backward and switches to a full
 * date after a day, while formatRelativeDate uses the absolute difference, counts days up to a
 * week and takes its fallback format from the caller. Times are in milliseconds except in
 * toTimestamp, which returns seconds; parse failures give null or 0.
 */
package com.smart.mirrorer.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description : DateUtil
 */
public class DateUtil {
    
    /**
     * 按指定格式格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long time, String formatString) {
        // Each call builds its own formatter, so calls from different threads share no formatter
        // state.
        SimpleDateFormat formatDate = new SimpleDateFormat(formatString);
        Date date = new Date(time);
        return formatDate.format(date);
    }
    /**
     * 相对时间
     */
    public static String toRelativeTime(String date) {
        // An unparseable string becomes 0, which lies far in the past and so comes back as a full
        // date.
        long dateTime = parseTimestamp(date);
        return getRelativeTime(dateTime);
    }
    /**
     * 相对时间
     */
    public static String getRelativeTime(long date) {
        long curTime = new Date().getTime();
        // A future time gives a negative difference and lands in the first branch.
        long dur = curTime - date;
        String result;
        // Any difference under a minute, including zero, gets the fixed one-minute label.
        if (dur / 1000 < 60) {
            int s = (int) ((dur % 60000) / 1000);
            result = "1分钟前";
        } else if(dur / (60 * 1000) < 60 && dur / (60 * 1000) > 0) {
            // Within the first hour the remainder equals the whole minutes, so 125 seconds gives
            // 2.
            int s = (int) ((dur % (3600*1000)) / 60000);
            result = s + "分钟前";
        } else if(dur / (1000 * 3600) < 24 && dur / (1000 * 3600) > 0) {
            // Whole hours, truncated, so 90 minutes gives 1.
            result = (int) (dur / (1000 * 3600)) + "小时前";
        } else {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            result = spf.format(new Date(date));
        }
        return result;
    }
    /** 判断是否为同一年 **/
    private static boolean isSameYear(long time) {
        Calendar compare = Calendar.getInstance();
        compare.setTimeInMillis(time);
        if(compare.get(Calendar.YEAR) - currentYear() == 0) {
            return true;
        } else {
            return false;
        }
    }
    /** 当前年份 **/
    private static int currentYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.YEAR);
    }
    
    /**
     * 时间字符串 TO Date
     */
    public static Date parseDate(String text, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    
    public static long parseTimestamp(String date) {
        // The text must include seconds; returns 0 on failure.
        Date dt = parseDate(date, "yyyy-MM-dd HH:mm:ss");
        return dt == null ? 0 : dt.getTime();
    }

    /**
     * Seconds since the epoch of a time written in the given pattern; 0 when it doesn't parse.
     */
    public static long toTimestamp(String text, String pattern) {
        Date dt = parseDate(text, pattern);
        // Divides by 1000, so unlike parseTimestamp the result is in seconds.
        return dt == null ? 0 : dt.getTime() / 1000;
    }

    /**
     * 月-日
     */
    public static String formatMonthDay(long time) {
        return formatTime(time, "MM-dd");
    }

    /**
     * 当天 00:00:00.000
     */
    public static long startOfDay(long now) {
        // Midnight at the start of the local day that contains now.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }
    /**
     * 当天 23:59:59
     */
    public static long endOfDay(long now) {
        // The last second of the local day that contains now.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 59);
        return today.getTimeInMillis();
    }
    /**
     * 相对时间
     */
    public static String formatRelativeTime(long defDate, String defFormat) {
        return formatRelativeDate(new Date(defDate), defFormat);
    }
    
    /**
     * 相对日期
     * 1.60秒以内显示：“刚刚”或“N秒前”；
     * 2.1小时以内显示：“N分钟前”；
     * 3.24小时以内显示：“N小时前”；
     * 4.7天以内显示：“N天前”；
     * 5.其余按格式显示，默认格式：MM-dd HH:mm；
     */
    public static String formatRelativeDate(Date defDate, String defFormat) {
        String fDate = "";
        if (defDate != null) {
            if (defFormat==null) defFormat = "MM-dd HH:mm";
            long curTime = System.currentTimeMillis();
            // The absolute value makes future times read the same as past ones.
            long dur     = Math.abs(curTime - defDate.getTime());
            if (dur < 60 * 1000) {
                long s = dur / 1000;
                // Under one second gives the just-now label.
                fDate = s==0 ? "刚刚" : s + "秒前";
            } else if (dur >= 60 * 1000 && dur < 60 * 60 * 1000) {
                fDate = dur / (60 * 1000) + "分钟前";
            } else if (dur >= 60 * 60 * 1000 && dur < 24 * 60 * 60 * 1000) {
                fDate = dur / (60 * 60 * 1000) + "小时前";
            } else if (dur >= 24 * 60 * 60 * 1000 && dur < 7 * 24 * 60 * 60 * 1000) {
                fDate = dur / (24 * 60 * 60 * 1000) + "天前";
            } else {
                // A week or more falls back to the caller's format, or to MM-dd HH:mm when none
                // was given.
                SimpleDateFormat spf = new SimpleDateFormat(defFormat);
                fDate = spf.format(defDate).toString();
            }
        }
        return fDate;
    }
}
