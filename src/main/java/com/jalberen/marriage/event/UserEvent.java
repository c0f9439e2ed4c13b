/*
 * Carries either a logout code or a message string, chosen by the constructor used. The field not
 * set stays 0 or null, and neither field can change afterward.
 */
package com.jalberen.marriage.event;

public class UserEvent {
    private int userlogout;
    private String userInfoMsg;

    public UserEvent(String userInfoMsg) {
        this.userInfoMsg = userInfoMsg;
    }

    public UserEvent(int userlogout) {
        this.userlogout = userlogout;
    }

    public String getUserInfoMsg() {
        return userInfoMsg;
    }

    public int getUserlogout() {
        return userlogout;
    }
}
