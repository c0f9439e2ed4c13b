/*
 * Wraps one sent flag given at construction, read by isSend and rewritten by setSend.
 */
package com.jalberen.marriage.event;

public class SendNewerSayEvent {
    boolean sended;

    public SendNewerSayEvent(boolean send) {
        this.sended = send;
    }

    public boolean isSend() {
        return sended;
    }

    public void setSend(boolean sended) {
        this.sended = sended;
    }

}
