/*
 * Event object for a category click on the schedule record page, carrying the type code and a
 * display name.
 */
package com.jalberen.marriage.calendar.bean;

/**
 * 日程记录页分类点击事件 (RxBus)
 * type: 1~8 分类, -1 全部, -2/-3 按时间排序
 */
public class ClickTypeEvent {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
