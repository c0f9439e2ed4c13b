/*
 * One entry that holds both user fields (id, icon, name, signself) and topic fields (icon, name),
 * alongside an int type. Values are only stored and returned, with no checks.
 */
package com.jalberen.marriage.entity;

public class AttentionBean extends BaseBean {

    private int userId;
    /**
     * Nothing in this class ties type to which of the user or topic fields are filled, so readers
     * must not assume that the other fields are non-null.
     */
    private int type;
    private String userIcon;
    private String username;
    private String signself;
    private String topicIcon;
    private String topicName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSignself() {
        return signself;
    }

    public void setSignself(String signself) {
        this.signself = signself;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
