/*
 * Holds a type string and a content string; type is free text here, with no fixed set of values
 * checked.
 */
package com.jalberen.marriage.entity;

public class NewerSayContBean extends BaseBean {

    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
