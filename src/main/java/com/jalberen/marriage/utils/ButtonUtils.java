/*
 * Rate-limits clicks with static timestamps shared by the whole process, so a valid click anywhere
 * blocks others for the interval. The two methods keep separate timestamps.
 */
package com.jalberen.marriage.utils;

/**
 * 防止按钮连续点击: 返回 true 表示这次点击有效
 */
public class ButtonUtils {

    private static final long INTERVAL = 1000;
    private static final long ITEM_INTERVAL = 500;
    private static long lastClickTime;
    private static long lastItemClickTime;

    /**
     * 距上次有效点击超过 1 秒才算有效
     */
    public static synchronized boolean isValidClick() {
        long time = System.currentTimeMillis();
        // Worked example: last valid click at 10000 ms and a new one at 10800 gives 800 < 1000, so
        // it is rejected and the timestamp stays 10000. A click exactly at 11000 is accepted.
        if (time - lastClickTime < INTERVAL) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * 列表条目用，间隔 0.5 秒
     */
    public static synchronized boolean isValidItemClick() {
        long time = System.currentTimeMillis();
        if (time - lastItemClickTime < ITEM_INTERVAL) {
            return false;
        }
        lastItemClickTime = time;
        return true;
    }
}
