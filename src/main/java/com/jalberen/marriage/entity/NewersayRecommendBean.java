/*
 * Holds a single nodeName string, null until setNodeName is called.
 */
package com.jalberen.marriage.entity;

public class NewersayRecommendBean extends BaseBean {

    private String nodeName;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
