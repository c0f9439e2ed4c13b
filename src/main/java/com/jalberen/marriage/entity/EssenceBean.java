/*
 * A post summary with ids, the author's nick name and photo, title, summary, content and URL,
 * front cover, labels, topic id, name and icon, and a creation time. It also holds counts for
 * hearts and shares plus an isHeart value. Values are only stored and returned.
 */
package com.jalberen.marriage.entity;

public class EssenceBean extends BaseBean {

    /**
     * Int ids default to 0 until set, so 0 cannot be told apart from a missing value.
     */
    private int coupleTalkId;
    private int memberId;
    private String nickName;
    private String photo;
    private String title;
    private String summary;
    private String content;
    private String contentUrl;
    private String frontCover;
    /**
     * labels is one String; any splitting happens outside this class.
     */
    private String labels;
    private String topicsName;
    private String topicsIcon;
    private int topicsId;
    /**
     * Kept as a String and never parsed here.
     */
    private String createTime;
    /**
     * heart is an int here, while ArticleBean stores its heart as a String.
     */
    private int heart;
    /**
     * isHeart is an int rather than a boolean, and its getter is getIsHeart, not isHeart. Nothing
     * limits it to 0 and 1.
     */
    private int isHeart;
    /**
     * shares is a plain int with no bound check.
     */
    private int shares;

    public int getCoupleTalkId() {
        return coupleTalkId;
    }

    public void setCoupleTalkId(int coupleTalkId) {
        this.coupleTalkId = coupleTalkId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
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

    public int getTopicsId() {
        return topicsId;
    }

    public void setTopicsId(int topicsId) {
        this.topicsId = topicsId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getIsHeart() {
        return isHeart;
    }

    public void setIsHeart(int isHeart) {
        this.isHeart = isHeart;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }
}
