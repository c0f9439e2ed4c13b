/*
 * A list of comments, each a nested CommentsBean with a user name, content, creation time and user
 * icon.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class CommentBean extends BaseBean {

    /**
     * Null until set. getComments returns the same list reference it was given, so changes made
     * through it alter this bean.
     */
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public static class CommentsBean extends BaseBean {

        private String userName;
        private String content;
        /**
         * Stored as a String and never parsed here.
         */
        private String createTime;
        private String userIcon;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }
    }
}
