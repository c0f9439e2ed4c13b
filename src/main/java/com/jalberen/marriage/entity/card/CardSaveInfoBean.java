/*
 * Holds the values of one card save as a plain mutable bean: five scalar fields plus two lists of
 * nested beans, one for image entries and one for widget entries. Each accessor only reads or
 * writes its own field, with no checks, so each list setter keeps the exact list reference it is
 * given, and any field left unset stays null or 0.
 */
package com.jalberen.marriage.entity.card;

import java.util.List;

public class CardSaveInfoBean {

    private String appImageUrl;
    private int imageSort;
    private int invitationId;
    private int templateId;
    private int type;
    /**
     * Null until setImageActionList is called; each entry holds four string fields.
     */
    private List<ImageActionListBean> imageActionList;
    /**
     * Each widget entry carries its own templateId, and nothing here keeps it equal to the outer
     * templateId.
     */
    private List<WidgetListBean> widgetList;

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public int getImageSort() {
        return imageSort;
    }

    public void setImageSort(int imageSort) {
        this.imageSort = imageSort;
    }

    public int getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(int invitationId) {
        this.invitationId = invitationId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ImageActionListBean> getImageActionList() {
        return imageActionList;
    }

    public void setImageActionList(List<ImageActionListBean> imageActionList) {
        this.imageActionList = imageActionList;
    }

    public List<WidgetListBean> getWidgetList() {
        return widgetList;
    }

    public void setWidgetList(List<WidgetListBean> widgetList) {
        this.widgetList = widgetList;
    }

    /**
     * Nested static bean for one image entry; all four fields are strings and start as null.
     */
    public static class ImageActionListBean {

        private String htmlHoleImagePath;
        private String imageHoleTag;
        private String imagePath;
        private String transInfo;

        public String getHtmlHoleImagePath() {
            return htmlHoleImagePath;
        }

        public void setHtmlHoleImagePath(String htmlHoleImagePath) {
            this.htmlHoleImagePath = htmlHoleImagePath;
        }

        public String getImageHoleTag() {
            return imageHoleTag;
        }

        public void setImageHoleTag(String imageHoleTag) {
            this.imageHoleTag = imageHoleTag;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getTransInfo() {
            return transInfo;
        }

        public void setTransInfo(String transInfo) {
            this.transInfo = transInfo;
        }
    }

    /**
     * Nested static bean for one widget entry: two int ids and a string value, starting as 0, 0
     * and null.
     */
    public static class WidgetListBean {

        private int templateId;
        private int widgetId;
        private String widgetValue;

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public int getWidgetId() {
            return widgetId;
        }

        public void setWidgetId(int widgetId) {
            this.widgetId = widgetId;
        }

        public String getWidgetValue() {
            return widgetValue;
        }

        public void setWidgetValue(String widgetValue) {
            this.widgetValue = widgetValue;
        }
    }
}
