/*
 * Holds two ints, a sign-up state code and a browse count, both 0 until their setters run.
 */
package com.jalberen.marriage.entity;

//活动报名状态实体
public class EventStateBean extends BaseBean {

    private int activitySignState;
    /**
     * Plain int with no bound; any value, negative included, is stored as given.
     */
    private int browseCount;

    public int getActivitySignState() {
        return activitySignState;
    }

    public void setActivitySignState(int activitySignState) {
        this.activitySignState = activitySignState;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }
}
