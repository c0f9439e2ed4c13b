/*
 * Holds one category node as an int id and a name, set through the two-argument constructor or the
 * setters.
 */
package com.jalberen.marriage.entity;

public class MeikeCategoryBean extends BaseBean {

    private int nodeId;
    private String nodeName;

    public MeikeCategoryBean() {
    }

    /**
     * Fills both fields at once; the no-argument constructor leaves nodeId at 0 and nodeName null.
     */
    public MeikeCategoryBean(int nodeId, String nodeName) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
