/*
 * Carries whether a new message exists. The constructor argument always replaces the false
 * initializer, and the setter can change it later.
 */
package com.jalberen.marriage.event;

public class JPushEvent {
    private boolean hasNewMessage =  false;

    public JPushEvent(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

}
