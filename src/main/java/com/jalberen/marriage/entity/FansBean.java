/*
 * A follower entry with a user id, icon, name, signself and a mutual flag.
 */
package com.jalberen.marriage.entity;

public class FansBean extends BaseBean {

    private int userId;
    private String userIcon;
    private String username;
    private String signself;
    /**
     * False until set; the bean does not compute it from any other field.
     */
    private boolean mutual;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public boolean isMutual() {
        return mutual;
    }

    public void setMutual(boolean mutual) {
        this.mutual = mutual;
    }
}
