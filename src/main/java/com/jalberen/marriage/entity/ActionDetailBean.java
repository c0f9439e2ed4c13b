/*
 * Holds the fields of one activity as plain getter and setter pairs, with no checks or derived
 * values. Through BaseBean it inherits LitePal's DataSupport, so an instance can be saved with
 * that library, and it is Serializable so it can be passed whole between components. Its fields
 * match ActionListBean, except that it has no signState and keeps startTime as a long.
 */
package com.jalberen.marriage.entity;

public class ActionDetailBean extends BaseBean {

    private String activityAddress;
    private String activityIcon;
    /**
     * The int fields read 0 until set, so an id or count of 0 can mean either a real zero or
     * missing data.
     */
    private int activityId;
    private String activityMobile;
    private String activityName;
    private int activityState;
    private String activityUrl;
    private int browseCount;
    /**
     * createTime and endTime are kept as text while startTime is a long, so comparing a start with
     * an end needs one side converted first.
     */
    private String createTime;
    /**
     * delflag reads false until set.
     */
    private boolean delflag;
    private String endTime;
    private String qrcodeImageUrl;
    /**
     * signUpNum is a String rather than a number, so summing or sorting by it needs parsing, and
     * an absent value reads as null, not 0.
     */
    private String signUpNum;
    private long startTime;
    private int userId;

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityMobile() {
        return activityMobile;
    }

    public void setActivityMobile(String activityMobile) {
        this.activityMobile = activityMobile;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isDelflag() {
        return delflag;
    }

    public void setDelflag(boolean delflag) {
        this.delflag = delflag;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getQrcodeImageUrl() {
        return qrcodeImageUrl;
    }

    public void setQrcodeImageUrl(String qrcodeImageUrl) {
        this.qrcodeImageUrl = qrcodeImageUrl;
    }

    public String getSignUpNum() {
        return signUpNum;
    }

    public void setSignUpNum(String signUpNum) {
        this.signUpNum = signUpNum;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Taking a long here sets this bean apart from ActionListBean, whose setStartTime takes a
     * String, so data moved between the two needs converting.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
