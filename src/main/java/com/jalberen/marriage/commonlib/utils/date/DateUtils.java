/*
 * Formats millisecond times as date strings, including a relative "ago" form, and resolves image
 * Uris to file paths. Text inputs that do not parse as a non-negative millisecond count are
 * returned unchanged, and null becomes an empty string.
 */
package com.jalberen.marriage.commonlib.utils.date;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化(毫秒值 -> 文本)与图片Uri转路径
 */
public class DateUtils {

    private static String format(String pattern, long millis) {
        // A new formatter is made on each call, so no formatter state is shared between calls.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    // 不是毫秒值时返回-1
    private static long toMillis(String millis) {
        try {
            // Surrounding spaces are allowed. Anything unparseable gives -1, which callers treat
            // like any negative value as "not a time".
            return Long.parseLong(millis.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDate() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /**
     * yyyy-MM-dd
     */
    public static String getTime(Date date) {
        return format("yyyy-MM-dd", date.getTime());
    }

    /**
     * 毫秒 -> yyyy-MM-dd HH:mm
     */
    public static String mi2datemm(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * 毫秒 -> yyyy-MM-dd
     */
    public static String mi2time(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * 毫秒文本 -> 日期 yyyy-MM-dd
     */
    public static String mi2riqi(String millis) {
        long ms = millis == null ? -1 : toMillis(millis);
        return ms < 0 ? (millis == null ? "" : millis) : mi2time(ms);
    }

    /**
     * 毫秒文本 -> 刚刚 / N分钟前 / N小时前 / yyyy-MM-dd
     */
    public static String getStrByMitime(String millis) {
        long ms = millis == null ? -1 : toMillis(millis);
        if (ms < 0) {
            return millis == null ? "" : millis;
        }
        // Times in the future give a negative difference and so read as 刚刚.
        long diff = System.currentTimeMillis() - ms;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            // Whole minutes, rounded down. Example: a difference of 150,000 ms gives 2分钟前, and 90
            // minutes later falls to the hour branch as 1小时前.
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return mi2time(ms);
    }

    /**
     * 图片Uri的文件路径(file:// 或媒体库 content://)
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri, or one with no scheme, already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the media store for the DATA column. Any failure, or an empty result, ends in
            // null, and the cursor is always closed in finally.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            // 不是媒体库的Uri
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
