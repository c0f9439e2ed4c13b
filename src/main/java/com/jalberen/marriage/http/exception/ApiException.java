package com.jalberen.marriage.http.exception;

/**
 * 接口返回 _code 不为 "000000" 时抛出, message 为服务器返回的 _msg
 */
public class ApiException extends RuntimeException {

    public ApiException(String code, String msg) {
        super(msg);
    }
}
