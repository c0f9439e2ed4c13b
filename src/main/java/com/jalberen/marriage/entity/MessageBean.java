/*
 * Holds one message: an int newsType, title, content, picture, a sendTime string and a businessId,
 * plus a nested CommentPushBean that may be null. The nested bean groups a user name and icon, the
 * comment text and its createTime, and a set of couple fields: an int coupleId plus title,
 * content, album and url strings. Nothing here links newsType to whether commentPush is set, so a
 * reader must check commentPush for null before using it.
 */
package com.jalberen.marriage.entity;

public class MessageBean extends BaseBean {

    /**
     * Kept as a plain int; no values are defined or checked in this class, and it reads 0 when
     * unset.
     */
    private int newsType;
    private String title;
    private String content;
    private String picture;
    /**
     * sendTime is a string, not a date type, so it is stored and returned exactly as given with no
     * parsing or format check.
     */
    private String sendTime;
    private String businessId;
    /**
     * Null unless setCommentPush is called; the getter returns that same object, so changes to it
     * are seen by everyone holding this MessageBean.
     */
    private CommentPushBean commentPush;

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public CommentPushBean getCommentPush() {
        return commentPush;
    }

    public void setCommentPush(CommentPushBean commentPush) {
        this.commentPush = commentPush;
    }

    /**
     * Static nested class, so it can be created without an outer MessageBean instance; it extends
     * BaseBean like the outer type.
     */
    public static class CommentPushBean extends BaseBean {

        private String userName;
        private String userIcon;
        /**
         * createTime, like sendTime above, is kept as an unparsed string.
         */
        private String createTime;
        private String commentContent;
        private int coupleId;
        private String coupleTitle;
        private String coupleContent;
        private String coupleAlbum;
        private String coupleUrl;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public int getCoupleId() {
            return coupleId;
        }

        public void setCoupleId(int coupleId) {
            this.coupleId = coupleId;
        }

        public String getCoupleTitle() {
            return coupleTitle;
        }

        public void setCoupleTitle(String coupleTitle) {
            this.coupleTitle = coupleTitle;
        }

        public String getCoupleContent() {
            return coupleContent;
        }

        public void setCoupleContent(String coupleContent) {
            this.coupleContent = coupleContent;
        }

        public String getCoupleAlbum() {
            return coupleAlbum;
        }

        public void setCoupleAlbum(String coupleAlbum) {
            this.coupleAlbum = coupleAlbum;
        }

        public String getCoupleUrl() {
            return coupleUrl;
        }

        public void setCoupleUrl(String coupleUrl) {
            this.coupleUrl = coupleUrl;
        }
    }
}
