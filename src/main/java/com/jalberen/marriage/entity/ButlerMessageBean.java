/*
 * A message record with a title, content, an address and two time values.
 */
package com.jalberen.marriage.entity;

public class ButlerMessageBean extends BaseBean {

    private String title;
    private String content;
    private String address;
    /**
     * Both times are kept as raw Strings. Nothing here parses or orders them, so sorting or
     * comparing them as dates needs parsing elsewhere.
     */
    private String executeTime;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
