/*
 * Pairs an invitation id with a cTag string and a url, saved through BaseBean's LitePal support
 * and serializable.
 */
package com.jalberen.marriage.entity;

import java.io.Serializable;

public class CardDeleteListBean extends BaseBean implements Serializable{
    /**
     * As an int, invitationId reads 0 until set rather than null.
     */
    private int invitationId;
    private String cTag;
    private String url;

    public int getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(int invitationId) {
        this.invitationId = invitationId;
    }

    public String getcTag() {
        return cTag;
    }

    public void setcTag(String cTag) {
        this.cTag = cTag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
