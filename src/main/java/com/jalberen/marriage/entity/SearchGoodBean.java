/*
 * Holds one goods search result: int goodsId, bizType and likes, then strings for name,
 * description, image, label, a static url, price and market price. It also has five more strings:
 * shapeImg, mainWeight, colorName, cuttingName and clarityName. Every value is stored and returned
 * unchanged, and no field is derived from another.
 */
package com.jalberen.marriage.entity;

public class SearchGoodBean extends BaseBean {

    private int goodsId;
    /**
     * bizType is a raw int with no values defined here; it defaults to 0, the same as goodsId and
     * likes.
     */
    private int bizType;
    private String goodsName;
    private String goodsDesc;
    private String goodsImg;
    private String goodsLabel;
    private String staticUrl;
    /**
     * price and marketPrice are strings, so sorting or discount math on them needs parsing by the
     * caller; nothing here checks that they hold numbers.
     */
    private String price;
    private String marketPrice;
    /**
     * likes is a plain int count; setLikes accepts any value, including negatives.
     */
    private int likes;
    private String shapeImg;
    /**
     * mainWeight is a string too, kept as given with no unit or format applied.
     */
    private String mainWeight;
    private String colorName;
    private String cuttingName;
    private String clarityName;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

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

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsLabel() {
        return goodsLabel;
    }

    public void setGoodsLabel(String goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getShapeImg() {
        return shapeImg;
    }

    public void setShapeImg(String shapeImg) {
        this.shapeImg = shapeImg;
    }

    public String getMainWeight() {
        return mainWeight;
    }

    public void setMainWeight(String mainWeight) {
        this.mainWeight = mainWeight;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getCuttingName() {
        return cuttingName;
    }

    public void setCuttingName(String cuttingName) {
        this.cuttingName = cuttingName;
    }

    public String getClarityName() {
        return clarityName;
    }

    public void setClarityName(String clarityName) {
        this.clarityName = clarityName;
    }
}
