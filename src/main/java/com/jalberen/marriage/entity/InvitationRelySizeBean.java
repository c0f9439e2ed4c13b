/*
 * Pairs a reply state code with a count, both plain ints that read 0 until set; nothing here
 * checks that the count is non-negative.
 */
package com.jalberen.marriage.entity;

public class InvitationRelySizeBean  extends  BaseBean {
    private  int replyState ;
    private  int  stateCount  ;
    public int getReplyState() {
        return replyState;
    }

    public void setReplyState(int replyState) {
        this.replyState = replyState;
    }

    public int getStateCount() {
        return stateCount;
    }

    public void setStateCount(int stateCount) {
        this.stateCount = stateCount;
    }


}
