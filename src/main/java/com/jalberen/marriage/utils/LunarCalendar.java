/*
 * Converts a Gregorian date to a lunar year, month, day and leap flag. It counts days from the
 * lunar new year of 1900, then removes whole lunar years and then months, using per-year bit masks
 * in LUNAR_INFO. getNlDate and getWeek turn the numbers into Chinese labels. Every lookup indexes
 * the table by year - 1900, so a year outside 1900-2100 throws.
 */
package com.jalberen.marriage.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 公历转农历 (1900-2100)
 */
public class LunarCalendar {

    /**
     * 1900-2100 每年的农历信息: 低 4 位为闰月月份 (0 无闰月)，第 5-16 位 (由高到低) 为 1-12 月是否大月 (30 天)，
     * 第 17 位为闰月是否大月
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static int leapMonth(int year) {
        return LUNAR_INFO[year - 1900] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // Month 1 tests 0x8000 and month 12 tests 0x10, moving down one bit per month. These are
        // bits 15 to 4, just above the leap-month nibble.
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /**
     * Each month has 29 or 30 days, so a year is 12 such months plus 0, 29 or 30 leap days.
     */
    private static int yearDays(int year) {
        int sum = 0;
        for (int month = 1; month <= 12; month++) {
            sum += monthDays(year, month);
        }
        return sum + leapDays(year);
    }

    /**
     * 公历年月日 (月 1-12) 转农历: {年, 月, 日, 是否闰月 (1 是)}
     */
    public static int[] solarToLunar(int year, int month, int day) {
        // Both dates are set in GMT at midnight after clear(), so the millisecond difference
        // divides into whole days with no time-zone or DST shift. For example, 1900-02-01 gives
        // offset 1.
        Calendar base = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        base.clear();
        base.set(1900, Calendar.JANUARY, 31);    // 农历 1900 年正月初一
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        date.clear();
        date.set(year, month - 1, day);
        int offset = (int) ((date.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);

        int lunarYear = 1900;
        // Whole lunar years are subtracted while the remaining offset covers them. The lunarYear <
        // 2100 stop keeps every lookup inside the table.
        while (lunarYear < 2100 && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        int leap = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean isLeap = false;
        // Months are walked in order, and the leap month is visited right after the month of the
        // same number. offset ends as the zero-based day within the month found.
        while (lunarMonth <= 12) {
            int days = isLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (!isLeap && lunarMonth == leap) {
                isLeap = true;          // 闰月紧跟在同名月之后
            } else {
                // After a leap month, or after a regular month with no leap month following it,
                // the walk moves to the next month number.
                isLeap = false;
                lunarMonth++;
            }
        }
        // offset counts from the month's first day, so offset 0 is day 1.
        return new int[]{lunarYear, lunarMonth, offset + 1, isLeap ? 1 : 0};
    }

    /**
     * 农历月日的中文写法，如 正月初一、冬月廿九
     */
    public static String getNlDate(int month, int day) {
        String dayName;
        // The formula below would give 十十 for 10 and 廿十 for 20, so whole tens are named directly.
        if (day == 10) {
            dayName = "初十";
        } else if (day == 20) {
            dayName = "二十";
        } else if (day == 30) {
            dayName = "三十";
        } else {
            // day / 10 picks 初, 十 or 廿, and (day - 1) % 10 picks the unit: 21 gives 廿一, 9 gives
            // 初九, 15 gives 十五.
            dayName = DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
        }
        // month must be 1-12; months 11 and 12 are named 冬 and 腊.
        return MONTHS[month - 1] + "月" + dayName;
    }

    /**
     * Calendar.DAY_OF_WEEK (1 = 周日) 转中文星期
     */
    public static String getWeek(int dayOfWeek) {
        // Adding 7 before % keeps the index non-negative, so 0 maps to 星期六 and 7 gives 星期六 as
        // well.
        return WEEKS[(dayOfWeek - 1 + 7) % 7];
    }
}
