/*
 * Holds a member profile together with a list of CoupleTalkListBean entries. The outer bean keeps
 * nickname, photo, hometown, signself and weddingDay strings, an int gender, an int followers
 * count, a careFlag boolean and the list. Each CoupleTalkListBean carries int ids for itself, a
 * member and a topic, a content url, a title, summary and front cover, an int heart count and the
 * topic's name and icon.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class UserNewerBean extends BaseBean {

    private String nickName;
    private String photo;
    /**
     * gender reads 0 when never set, and nothing here restricts it to particular values.
     */
    private int gender;
    private String hometown;
    private String signself;
    private String weddingDay;
    /**
     * followers is an int here, while TopicDetailBean keeps its follows count as a string.
     */
    private int followers;
    private boolean careFlag;
    /**
     * Null until setCoupleTalkList is called; the setter keeps the caller's list itself, so later
     * edits to it are seen through getCoupleTalkList.
     */
    private List<CoupleTalkListBean> coupleTalkList;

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getSignself() {
        return signself;
    }

    public void setSignself(String signself) {
        this.signself = signself;
    }

    public String getWeddingDay() {
        return weddingDay;
    }

    public void setWeddingDay(String weddingDay) {
        this.weddingDay = weddingDay;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public boolean isCareFlag() {
        return careFlag;
    }

    public void setCareFlag(boolean careFlag) {
        this.careFlag = careFlag;
    }

    public List<CoupleTalkListBean> getCoupleTalkList() {
        return coupleTalkList;
    }

    public void setCoupleTalkList(List<CoupleTalkListBean> coupleTalkList) {
        this.coupleTalkList = coupleTalkList;
    }

    /**
     * Static nested type, so entries can be created without an outer UserNewerBean.
     */
    public static class CoupleTalkListBean extends BaseBean {

        private int coupleTalkId;
        /**
         * The outer bean has no id field, so this per-entry memberId is the only member id in the
         * structure.
         */
        private int memberId;
        private String contentUrl;
        private String title;
        private String summary;
        private String frontCover;
        /**
         * heart is an int count defaulting to 0; setHeart accepts any value.
         */
        private int heart;
        /**
         * topicsId, topicsName and topicsIcon live on each entry, so entries sharing a topic each
         * keep their own copy of its name and icon.
         */
        private int topicsId;
        private String topicsName;
        private String topicsIcon;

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

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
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

        public String getFrontCover() {
            return frontCover;
        }

        public void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public int getHeart() {
            return heart;
        }

        public void setHeart(int heart) {
            this.heart = heart;
        }

        public int getTopicsId() {
            return topicsId;
        }

        public void setTopicsId(int topicsId) {
            this.topicsId = topicsId;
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
    }
}
