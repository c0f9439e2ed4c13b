/*
 * Converts between epoch milliseconds and formatted date strings with SimpleDateFormat, in the
 * device's default time zone and locale. Each method treats 0 as "no date": one formats 0 as an
 * empty string, and the other returns 0 when parsing fails.
 */
package com.jalberen.marriage.calendar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarDateUtils {

    public static String timeStamp2Date(long timeStamp, String format) {
        // A zero timestamp yields "" instead of the formatted epoch.
        if (timeStamp == 0) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 将时间转换为时间戳
     */
    public static long date2TimeStamp(String date_str, String format) {
        // A null or invalid pattern, or text that does not match it, is caught here and returns 0.
        // Text after a successful match is ignored by parse.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
