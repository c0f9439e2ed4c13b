/*
 * Holds currentVer and targetVer strings, an int enforceFlag, a content text and a link string.
 */
package com.jalberen.marriage.entity;

public class VersionBean extends BaseBean {

    private String currentVer;
    /**
     * Versions are strings, so comparing them is left to the caller; nothing here orders or parses
     * them.
     */
    private String targetVer;
    /**
     * enforceFlag is an int rather than a boolean, with no values defined here; it reads 0 when
     * unset.
     */
    private int enforceFlag;
    private String content;
    private String link;

    public String getCurrentVer() {
        return currentVer;
    }

    public void setCurrentVer(String currentVer) {
        this.currentVer = currentVer;
    }

    public String getTargetVer() {
        return targetVer;
    }

    public void setTargetVer(String targetVer) {
        this.targetVer = targetVer;
    }

    public int getEnforceFlag() {
        return enforceFlag;
    }

    public void setEnforceFlag(int enforceFlag) {
        this.enforceFlag = enforceFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
