/*
 * Holds one topic's name and icon, follows and replys counts kept as strings, and a careFlag
 * boolean.
 */
package com.jalberen.marriage.entity;

public class TopicDetailBean extends BaseBean {

    private String topicName;
    private String topicIcon;
    /**
     * follows and replys are strings, not ints, so they are shown as given and need parsing before
     * any counting.
     */
    private String follows;
    private String replys;
    /**
     * Defaults to false when never set.
     */
    private boolean careFlag;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getReplys() {
        return replys;
    }

    public void setReplys(String replys) {
        this.replys = replys;
    }

    public boolean isCareFlag() {
        return careFlag;
    }

    public void setCareFlag(boolean careFlag) {
        this.careFlag = careFlag;
    }
}
