/*
 * Holds one recommended goods entry: an int bizType, a name, an image string, and a price plus a
 * priceRange, both as strings.
 */
package com.jalberen.marriage.entity;

public class RecommendGoodsBean extends BaseBean {

    private int bizType;
    private String goodsName;
    private String goodsImg;
    /**
     * price and priceRange are separate fields; nothing here derives one from the other or
     * requires either to be set.
     */
    private String price;
    private String priceRange;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }
}
