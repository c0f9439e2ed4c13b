/*
 * Holds three strings, imageName, imageURL and viewUrl, each null until its setter is called.
 */
package com.jalberen.marriage.entity;

public class UploadImageBean extends BaseBean {

    private String imageName;
    /**
     * imageURL and viewUrl are separate fields; neither is derived from the other or from
     * imageName.
     */
    private String imageURL;
    private String viewUrl;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
