/*
 * Exposes _code, _msg and _data through getters only; T is the payload type, so an
 * HttpResult<UserBean> hands back a UserBean from get_data.
 */
package com.jalberen.marriage.http.result;

/**
 * 接口返回的统一格式: _code ("000000" 为成功), _msg, _data
 */
public class HttpResult<T> {

    private String _code;
    private String _msg;
    private T _data;

    public String get_code() {
        return _code;
    }

    public String get_msg() {
        return _msg;
    }

    public T get_data() {
        return _data;
    }
}
