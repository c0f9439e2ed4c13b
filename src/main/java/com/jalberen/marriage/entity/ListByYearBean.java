/*
 * Holds entries grouped by year. The outer list has one YearListMapBean per group, each carrying a
 * years value and its own list of YearListBean records. A record stores its date twice: as
 * separate year, month and day ints, and as a single long matterTime. Nothing here keeps the two
 * forms consistent, so setting one does not update the other. A group's years value and its
 * records' matterYear are also independent fields.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class ListByYearBean extends BaseBean {

    private List<YearListMapBean> yearListMap;

    public List<YearListMapBean> getYearListMap() {
        return yearListMap;
    }

    public void setYearListMap(List<YearListMapBean> yearListMap) {
        this.yearListMap = yearListMap;
    }

    public static class YearListMapBean extends BaseBean {

        /**
         * A plain int; nothing checks it against the records in yearList.
         */
        private int years;
        private List<YearListBean> yearList;

        public int getYears() {
            return years;
        }

        public void setYears(int years) {
            this.years = years;
        }

        public List<YearListBean> getYearList() {
            return yearList;
        }

        public void setYearList(List<YearListBean> yearList) {
            this.yearList = yearList;
        }

        public static class YearListBean extends BaseBean {

            private int matterId;
            private String matterTitle;
            private String matterContent;
            /**
             * Date parts are raw ints with no range check, so a month of 13 or a day of 0 is
             * stored as given.
             */
            private int matterYear;
            private int matterMonth;
            private int matterDay;
            /**
             * A long, so values above 2147483647 fit where an int would overflow; this class does
             * not fix its unit.
             */
            private long matterTime;
            /**
             * taskType and overTime are unconstrained ints whose meanings are not defined here.
             */
            private int taskType;
            private int overTime;
            private String address;
            private String callName;
            /**
             * Text, so leading zeros and a leading '+' survive; no format check is made.
             */
            private String telephone;
            private String mark;

            public int getMatterId() {
                return matterId;
            }

            public void setMatterId(int matterId) {
                this.matterId = matterId;
            }

            public String getMatterTitle() {
                return matterTitle;
            }

            public void setMatterTitle(String matterTitle) {
                this.matterTitle = matterTitle;
            }

            public String getMatterContent() {
                return matterContent;
            }

            public void setMatterContent(String matterContent) {
                this.matterContent = matterContent;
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

            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public int getOverTime() {
                return overTime;
            }

            public void setOverTime(int overTime) {
                this.overTime = overTime;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }
        }
    }
}
