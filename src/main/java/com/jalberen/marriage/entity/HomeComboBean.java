/*
 * Stores an id, a link and a node name as plain fields. Setters keep values as given and getters
 * return them unchanged.
 */
package com.jalberen.marriage.entity;

public class HomeComboBean extends BaseBean {

    private int bizId;
    private String link;
    private String nodeName;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
