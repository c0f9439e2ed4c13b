/*
 * Carries one msg string, fixed at construction since there is no setter.
 */
package com.jalberen.marriage.event;

/**
 * 搜索词变化
 */
public class SearchEvent {
    private String msg;

    public SearchEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
