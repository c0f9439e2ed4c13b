/*
 * Holds one invitation template's description: ids, name, type and state codes, image and page
 * URLs, an untyped sort and class value, and a list of image-hole rectangles. Data moves in and
 * out only through getters and setters; nothing is validated or copied, and lists stay null until
 * set. Its imageCount is an int, whereas the card beans keep imageCount as a String. Its hole
 * class also carries only the rectangle and tag, without the path or info strings of the card's
 * hole classes.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class DLInvitationTemplateContentPageBean extends BaseBean {

    private int templateId;
    private String name;
    private int type;
    private int templateState;
    private String imageUrl;
    private int imageCount;
    /**
     * Object-typed, unlike the int imageSort of the card beans, so a cast is needed before using
     * it as a number.
     */
    private Object imageSort;
    private String mainUrl;
    private String showImageUrl;
    private String contentUrl;
    private Object templateClass;
    /**
     * Null until set; its elements are the nested hole class below.
     */
    private List<ImageJsonObjListBean> imageJsonObjList;
    /**
     * Wildcard list, readable only as Object.
     */
    private List<?> widgetTemplateList;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTemplateState() {
        return templateState;
    }

    public void setTemplateState(int templateState) {
        this.templateState = templateState;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public Object getImageSort() {
        return imageSort;
    }

    public void setImageSort(Object imageSort) {
        this.imageSort = imageSort;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getShowImageUrl() {
        return showImageUrl;
    }

    public void setShowImageUrl(String showImageUrl) {
        this.showImageUrl = showImageUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Object getTemplateClass() {
        return templateClass;
    }

    public void setTemplateClass(Object templateClass) {
        this.templateClass = templateClass;
    }

    public List<ImageJsonObjListBean> getImageJsonObjList() {
        return imageJsonObjList;
    }

    public void setImageJsonObjList(List<ImageJsonObjListBean> imageJsonObjList) {
        this.imageJsonObjList = imageJsonObjList;
    }

    public List<?> getWidgetTemplateList() {
        return widgetTemplateList;
    }

    public void setWidgetTemplateList(List<?> widgetTemplateList) {
        this.widgetTemplateList = widgetTemplateList;
    }

    /**
     * Five-field hole record holding only the rectangle and tag; defaults are 0 for the ints and
     * null for the tag.
     */
    public static class ImageJsonObjListBean extends BaseBean {

        private int holeHeight;
        private int holeWidth;
        private int holeX;
        private int holeY;
        private String imageHoleTag;

        public int getHoleHeight() {
            return holeHeight;
        }

        public void setHoleHeight(int holeHeight) {
            this.holeHeight = holeHeight;
        }

        public int getHoleWidth() {
            return holeWidth;
        }

        public void setHoleWidth(int holeWidth) {
            this.holeWidth = holeWidth;
        }

        public int getHoleX() {
            return holeX;
        }

        public void setHoleX(int holeX) {
            this.holeX = holeX;
        }

        public int getHoleY() {
            return holeY;
        }

        public void setHoleY(int holeY) {
            this.holeY = holeY;
        }

        public String getImageHoleTag() {
            return imageHoleTag;
        }

        public void setImageHoleTag(String imageHoleTag) {
            this.imageHoleTag = imageHoleTag;
        }
    }
}
