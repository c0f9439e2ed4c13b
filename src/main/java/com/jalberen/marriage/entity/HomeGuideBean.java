/*
 * Pairs a guide name string with an int guideImg, each behind a plain getter and setter.
 */
package com.jalberen.marriage.entity;

public class HomeGuideBean extends BaseBean {

    private String guideName;
    /**
     * An int, unlike the string image fields in sibling classes; this class does not say what the
     * number refers to.
     */
    private int guideImg;

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public int getGuideImg() {
        return guideImg;
    }

    public void setGuideImg(int guideImg) {
        this.guideImg = guideImg;
    }
}
