/*
 * Wraps one boolean set at construction; isSend and setSend read and write that delete field.
 */
package com.jalberen.marriage.event;

public class DeleteReplyEvent {
    boolean delete;

    public DeleteReplyEvent(boolean delete) {
        this.delete = delete;
    }

    public boolean isSend() {
        return delete;
    }

    public void setSend(boolean send) {
        this.delete = send;
    }


}
