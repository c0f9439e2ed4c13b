/*
 * Carries one detail entry: title and content text, int click and share counts, a goods id and a
 * goods url kept as strings, and a list of image strings.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class MeikeDetailBean extends BaseBean {

    private String title;
    private String content;
    private int clicks;
    private int shares;
    /**
     * goodsId is a String here, unlike the int goodsId in OrderBean and SearchGoodBean.
     */
    private String goodsId;
    private String goodsUrl;
    /**
     * Stays null until setImages is called; the setter keeps the caller's list itself, so later
     * changes to that list show through getImages.
     */
    private List<String> images;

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

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
