/*
 * Event carrying one boolean, logined, fixed at construction since there is no setter.
 */
package com.jalberen.marriage.event;

public class LoginEvent {
    private boolean logined;

    public LoginEvent(boolean logined) {
        this.logined = logined;
    }

    public boolean isLogined() {
        return logined;
    }
}
