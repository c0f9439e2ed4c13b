/*
 * Stores one hot goods entry: an int id and eight string fields covering url, image, likes,
 * prices, node name, remarks and tags. Accessors pass values through without checks, and unset
 * strings read null.
 */
package com.jalberen.marriage.entity;

public class HomeHotGoodsBean extends BaseBean {

    private int bizId;
    private String url;
    private String image;
    private String likes;
    private String mprice;
    private String nodeName;
    /**
     * Prices and likes are text, so parse them before numeric use: as strings, "100" compares
     * lower than "99".
     */
    private String price;
    private String remarks;
    /**
     * A single string, not a list, so any splitting into separate tags is up to the caller.
     */
    private String tags;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
