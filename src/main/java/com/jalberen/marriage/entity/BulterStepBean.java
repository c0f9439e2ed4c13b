/*
 * Holds a node name with an image and a link, all as Strings stored without validation; each stays
 * null until its setter runs.
 */
package com.jalberen.marriage.entity;

public class BulterStepBean extends BaseBean {

    private String nodeName;
    private String image;
    private String link;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
