/*
 * Carries one schedule entry whose fields match, by name and type, the columns of the Schedule
 * table that MySQLiteHelper creates. matterContent is the only field with no column there. It is
 * Serializable, so a whole entry can be handed on as one object, and toString prints every field
 * by name.
 */
package com.jalberen.marriage.calendar.bean;

import java.io.Serializable;

public class Schedule implements Serializable {
    /**
     * Pairs with the table's AUTOINCREMENT primary key, so SQLite assigns it when a row is
     * inserted without one.
     */
    private int matterId;
    private String callName;
    private String telephone;
    private int taskType;

    /**
     * Year, month and day sit in their own INTEGER columns beside matterTime; nothing here keeps
     * them in step.
     */
    private int matterYear;
    private int matterMonth;
    private int matterDay;
    /**
     * The LONG declared type gives the column NUMERIC affinity in SQLite, so a Java long stored
     * there reads back as an integer.
     */
    private long matterTime;
    private String matterTitle;

    private String address;
    private int state;

    private String mark;
    /**
     * No column in the Schedule table matches this field.
     */
    private String matterContent;


    public int getMatterId() {
        return matterId;
    }

    public void setMatterId(int matterId) {
        this.matterId = matterId;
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


    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getMatterYear() {
        return matterYear;
    }

    public void setMatterYear(int matterYear) {
        this.matterYear = matterYear;
    }

    public int getMatterMonth() {
        return matterMonth;
    }

    public void setMatterMonth(int matterMonth) {
        this.matterMonth = matterMonth;
    }

    public int getMatterDay() {
        return matterDay;
    }

    public void setMatterDay(int matterDay) {
        this.matterDay = matterDay;
    }

    public long getMatterTime() {
        return matterTime;
    }

    public void setMatterTime(long matterTime) {
        this.matterTime = matterTime;
    }

    public String getMatterTitle() {
        return matterTitle;
    }

    public void setMatterTitle(String matterTitle) {
        this.matterTitle = matterTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMatterContent() {
        return matterContent;
    }

    public void setMatterContent(String matterContent) {
        this.matterContent = matterContent;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not, so a null callName with matterId 3
     * prints as Schedule{matterId=3, callName='null', ...}.
     */
    @Override
    public String toString() {
        return "Schedule{" +
                "matterId=" + matterId +
                ", callName='" + callName + '\'' +
                ", telephone='" + telephone + '\'' +
                ", taskType=" + taskType +
                ", matterYear=" + matterYear +
                ", matterMonth=" + matterMonth +
                ", matterDay=" + matterDay +
                ", matterTime=" + matterTime +
                ", matterTitle='" + matterTitle + '\'' +
                ", address='" + address + '\'' +
                ", state=" + state +
                ", mark='" + mark + '\'' +
                ", matterContent='" + matterContent + '\'' +
                '}';
    }
}
