/*
 * Wraps a single msg String, null until set.
 */
package com.jalberen.marriage.entity;

public class CaptchaBean extends BaseBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
