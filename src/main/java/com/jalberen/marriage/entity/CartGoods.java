/*
 * One cart line: user and goods ids, goods name and image, two prices, an extendsJson string, a
 * quantity and a chosen flag. Values are only stored and returned.
 */
package com.jalberen.marriage.entity;

public class CartGoods extends BaseBean {

    private int userId;
    private int goodsId;
    private String goodsName;
    private String goodsImg;
    /**
     * Both prices are Strings, so totals need parsing, and nothing here multiplies them by
     * goodsNum.
     */
    private String price;
    private String salePrice;
    /**
     * Held as raw text; nothing in this class parses it.
     */
    private String extendsJson;
    /**
     * An int with no lower-bound check, so a quantity of 0 or a negative quantity is accepted as
     * given.
     */
    private int goodsNum;
    /**
     * The accessors are isChoosed and setChoosed, which drop the field's "is" prefix. The flag is
     * false until set.
     */
    private boolean isChoosed;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getExtendsJson() {
        return extendsJson;
    }

    public void setExtendsJson(String extendsJson) {
        this.extendsJson = extendsJson;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }
}
