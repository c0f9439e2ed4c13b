/*
 * The detail of one post: member id, title, content, front cover, topic name and icon, an
 * imagesLables string, a hearts count, and a list of linked goods. Each goods entry is a nested
 * GoodsListBean with an id, name, image and url. All values are only stored and returned.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class CoupleTalkDetailBean extends BaseBean {

    private int memberId;
    private String title;
    private String content;
    private String frontCover;
    private String topicsName;
    private String topicsIcon;
    /**
     * A single String, not a list; any splitting into parts happens outside this class.
     */
    private String imagesLables;
    /**
     * An int, unlike ArticleBean's String heart, so it can be counted without parsing.
     */
    private int heartsCount;
    /**
     * Null until set and returned by reference without copying, so callers that iterate it must
     * handle null, and edits through the returned list change this bean.
     */
    private List<GoodsListBean> goodsList;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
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

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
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

    public String getImagesLables() {
        return imagesLables;
    }

    public void setImagesLables(String imagesLables) {
        this.imagesLables = imagesLables;
    }

    public int getHeartsCount() {
        return heartsCount;
    }

    public void setHeartsCount(int heartsCount) {
        this.heartsCount = heartsCount;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * A static nested class, so instances need no outer CoupleTalkDetailBean and can be built on
     * their own.
     */
    public static class GoodsListBean extends BaseBean {

        private int goodsId;
        private String goodsName;
        private String goodsImg;
        private String url;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
