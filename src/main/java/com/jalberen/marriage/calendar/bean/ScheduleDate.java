/*
 * Holds a single matterDay value, the same field Schedule keeps, on top of BaseBean.
 */
package com.jalberen.marriage.calendar.bean;

import com.jalberen.marriage.entity.BaseBean;

public class ScheduleDate extends BaseBean {

    private int matterDay;

    public int getMatterDay() {
        return matterDay;
    }

    public void setMatterDay(int matterDay) {
        this.matterDay = matterDay;
    }
}
