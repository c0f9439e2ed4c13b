/*
 * Stores details of one goods item: its id, name, cover image, two prices and an order flag. Each
 * field has a plain getter and setter that perform no checks. The int fields read 0 until set, and
 * the text fields read null.
 */
package com.jalberen.marriage.entity;

public class GoodsInfoBean extends BaseBean {

    private int goodsId;
    private String goodsName;
    private String coverImg;
    /**
     * Held as text, so callers must parse it before doing arithmetic.
     */
    private String price;
    private String marketPrice;
    /**
     * A raw int with no range enforced here, and the class attaches no meaning to its values.
     */
    private int canOrder;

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

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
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

    public int getCanOrder() {
        return canOrder;
    }

    public void setCanOrder(int canOrder) {
        this.canOrder = canOrder;
    }
}
