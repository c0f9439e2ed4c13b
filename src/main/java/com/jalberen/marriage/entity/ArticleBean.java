/*
 * Holds one article's fields: numeric ids, author name and photo, title, summary, content and its
 * URL, topic name and icon, and a heart value. It only stores and returns values through matching
 * getters and setters, with no checks, parsing or derived state.
 */
package com.jalberen.marriage.entity;

public class ArticleBean extends BaseBean {

    /**
     * Int fields start at 0 and String fields at null until their setters are called.
     */
    private int dataId;
    private int memberId;
    private String contentUrl;
    private String summary;
    private String title;
    private String nickName;
    /**
     * Heart is kept as a String here, whereas EssenceBean keeps its heart as an int, so code that
     * counts or compares it must parse it first.
     */
    private String heart;
    private String content;
    private String topicsName;
    private String topicsIcon;
    private String photo;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopicsName() {
        return topicsName;
    }

    public void setTopicsName(String topicsName) {
        this.topicsName = topicsName;
    }

    public String getTopicsIcon() {
        return topicsIcon;
    }

    public void setTopicsIcon(String topicsIcon) {
        this.topicsIcon = topicsIcon;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
