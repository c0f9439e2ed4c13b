/*
 * Holds one matter as shown in a list row: its title, id, contact name, phone, address, notes, a
 * long timestamp with separate year, month and day parts, an expiry flag, a task type and a date
 * string. MainTopsBean wraps it as the item of a section entry. Every accessor just reads or
 * writes its field with no checks. Nothing keeps matterTime, the split date parts and matterDate
 * in agreement, so whoever fills the bean must set them together.
 */
package com.jalberen.marriage.calendar.bean;

import com.jalberen.marriage.entity.BaseBean;

public class MainTop extends BaseBean {
    private String matterTitle;
    private int matterID;

    private String mark;
    private String callName;
    private String telephone;
    private String address;

    private String matterContent;
    /**
     * Held as a long, like the LONG matterTime column of the Schedule table.
     */
    private long matterTime;

    /**
     * Kept apart from matterTime; setting one never updates the other.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int overTime;//是否过期
    private int taskType;
    /**
     * Free-form date text, not derived from the fields above.
     */
    private String matterDate;

    public String getMatterTitle() {
        return matterTitle;
    }

    public void setMatterTitle(String matterTitle) {
        this.matterTitle = matterTitle;
    }

    public int getMatterID() {
        return matterID;
    }

    public void setMatterID(int matterID) {
        this.matterID = matterID;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMatterContent() {
        return matterContent;
    }

    public void setMatterContent(String matterContent) {
        this.matterContent = matterContent;
    }

    public long getMatterTime() {
        return matterTime;
    }

    public void setMatterTime(long matterTime) {
        this.matterTime = matterTime;
    }

    /**
     * The accessor names keep the m prefix as getmYear and setmYear, so callers must use these
     * exact names.
     */
    public int getmYear() {
        return mYear;
    }

    public void setmYear(int mYear) {
        this.mYear = mYear;
    }

    public int getmMonth() {
        return mMonth;
    }

    public void setmMonth(int mMonth) {
        this.mMonth = mMonth;
    }

    public int getmDay() {
        return mDay;
    }

    public void setmDay(int mDay) {
        this.mDay = mDay;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getMatterDate() {
        return matterDate;
    }

    public void setMatterDate(String matterDate) {
        this.matterDate = matterDate;
    }
}
