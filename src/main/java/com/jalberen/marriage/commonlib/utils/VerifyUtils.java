/*
 * Checks strings against fixed mobile-number and password patterns. A null string is always
 * rejected.
 */
package com.jalberen.marriage.commonlib.utils;

import java.util.regex.Pattern;

/**
 * 手机号、密码校验
 */
public class VerifyUtils {
    // 11位, 1开头
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    // 6~12位数字或字母
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,12}$");

    public static boolean isMobileNO(String mobile) {
        // matches() tests the whole string, so surrounding spaces or extra digits fail.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean IsPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
