/*
 * Stores one reply record: an id, two names, a person count, reply text and a creation time. All
 * fields use plain accessors that do no validation.
 */
package com.jalberen.marriage.entity;

public class InvitationReplyListBean extends BaseBean {

    private int replyId;
    private String name;
    private String invitationName;
    /**
     * No lower bound is enforced, so a negative count is stored as given, and an unset count reads
     * 0.
     */
    private int personCount;
    private String replyContent;
    /**
     * Kept as text, so sorting by it is string ordering, which matches time order only if every
     * value uses the same fixed-width format.
     */
    private String createTime;

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvitationName() {
        return invitationName;
    }

    public void setInvitationName(String invitationName) {
        this.invitationName = invitationName;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
