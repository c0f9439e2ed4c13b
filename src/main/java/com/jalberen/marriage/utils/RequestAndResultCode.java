package com.jalberen.marriage.utils;

/**
 * @Description 统一管理 请求码 和 返回码
 */
public class RequestAndResultCode {

    /**
     * Not final, so it can be reassigned at runtime and cannot be used as a switch case label.
     */
    public static int RESULT_CODE_STEP = 1;
}
