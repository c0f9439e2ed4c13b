/*
 * Groups seven lists for a home payload, each typed by its own nested class, behind plain getters
 * and setters. No method reads more than one field or alters a list, so the order of calls does
 * not matter. A getter returns the same list reference its setter received. Any list never set
 * reads null, so callers must check for null before iterating. BannerBean, SelectBean and
 * SynthesizeBean declare the same eight fields with the same types, yet they remain distinct
 * classes, so an element of one cannot be stored in another's list.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class HomeBean extends BaseBean {

    /**
     * Each list may be null or empty independently; nothing here requires the seven to be filled
     * together.
     */
    private List<BannerBean> banner;
    private List<CategoryBean> category;
    private List<NoticeListBean> noticeList;
    private List<TimeLimitBean> timeLimit;
    private List<BestPacketBean> bestPacket;
    private List<SelectBean> select;
    private List<SynthesizeBean> synthesize;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are visible
     * through this bean.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * Stores the caller's list as given; null is accepted and later returned as null.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<TimeLimitBean> getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(List<TimeLimitBean> timeLimit) {
        this.timeLimit = timeLimit;
    }

    public List<BestPacketBean> getBestPacket() {
        return bestPacket;
    }

    public void setBestPacket(List<BestPacketBean> bestPacket) {
        this.bestPacket = bestPacket;
    }

    public List<SelectBean> getSelect() {
        return select;
    }

    public void setSelect(List<SelectBean> select) {
        this.select = select;
    }

    public List<SynthesizeBean> getSynthesize() {
        return synthesize;
    }

    public void setSynthesize(List<SynthesizeBean> synthesize) {
        this.synthesize = synthesize;
    }

    /**
     * One banner element with int ids and type, text image, link and logo, plus a node id, name
     * and parent id. Int fields read 0 when never set, so a stored 0 cannot be told apart from an
     * absent value.
     */
    public static class BannerBean extends BaseBean {

        private int bizId;
        /**
         * An unconstrained int; this class never checks it against any set of allowed values.
         */
        private int bizType;
        /**
         * image, link and logoUrl are unchecked strings, so empty or null values pass through
         * unchanged.
         */
        private String image;
        private String link;
        private String logoUrl;
        /**
         * nodeId and parentId are independent ints; nothing here ties a parentId to another
         * element's nodeId.
         */
        private int nodeId;
        private String nodeName;
        private int parentId;

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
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

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getNodeId() {
            return nodeId;
        }

        public void setNodeId(int nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }

    /**
     * A category entry with only an id and a link, fewer fields than the banner type.
     */
    public static class CategoryBean extends BaseBean {

        private int bizId;
        private String link;

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * A notice entry with an id, name and url; the url is plain text and gets no format check.
     */
    public static class NoticeListBean extends BaseBean {

        private int noticeId;
        private String noticeName;
        private String noticeUrl;

        public int getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(int noticeId) {
            this.noticeId = noticeId;
        }

        public String getNoticeName() {
            return noticeName;
        }

        public void setNoticeName(String noticeName) {
            this.noticeName = noticeName;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }
    }

    /**
     * One time-limited item. likes, mprice and price are all strings, so likes must be parsed
     * before it is used as a number. Comparing mprice with price as strings orders them character
     * by character: "9" compares greater than "10".
     */
    public static class TimeLimitBean extends BaseBean {

        private int bizId;
        private String image;
        /**
         * No parsing happens here, so non-numeric content is kept as it is.
         */
        private String likes;
        private String mprice;
        private String nodeName;
        private String price;
        private String remarks;
        private String url;

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getMprice() {
            return mprice;
        }

        public void setMprice(String mprice) {
            this.mprice = mprice;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Carries only an id, an image and a node name, with no price or link.
     */
    public static class BestPacketBean extends BaseBean {

        private int bizId;
        private String image;
        private String nodeName;

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }
    }

    /**
     * Declares the same eight fields and types as BannerBean, but separately, so editing one class
     * does not change the other.
     */
    public static class SelectBean extends BaseBean {

        private int bizId;
        private int bizType;
        private String image;
        private String link;
        private String logoUrl;
        private int nodeId;
        private String nodeName;
        private int parentId;

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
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

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getNodeId() {
            return nodeId;
        }

        public void setNodeId(int nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }

    /**
     * A third copy of the eight-field layout used by BannerBean and SelectBean; keeping the three
     * in step is left to whoever edits them.
     */
    public static class SynthesizeBean extends BaseBean {

        private int bizId;
        private int bizType;
        private String image;
        private String link;
        private String logoUrl;
        private int nodeId;
        private String nodeName;
        private int parentId;

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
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

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getNodeId() {
            return nodeId;
        }

        public void setNodeId(int nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }
}
