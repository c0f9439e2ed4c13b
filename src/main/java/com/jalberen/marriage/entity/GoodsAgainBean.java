/*
 * Holds an int flag and a list of goods entries, where each list element is a nested
 * GoodsListBean. Nothing is computed here: each setter stores its argument as given, and each
 * getter returns what was stored. The list passed to setGoodsList is the same list reference that
 * getGoodsList later returns. Until a setter runs, the int fields read 0 and the list reads null.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class GoodsAgainBean extends BaseBean {

    /**
     * Kept as a raw int, and the class gives no meaning or range to its values.
     */
    private int isDown;
    private List<GoodsListBean> goodsList;

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One goods line: an int id, text fields for the name, image, prices and extra data, and an
     * int quantity.
     */
    public static class GoodsListBean extends BaseBean {

        private int goodsId;
        private String goodsName;
        private String goodsImg;
        /**
         * Both prices are held as text, so any comparison or arithmetic needs the caller to parse
         * them first.
         */
        private String marketPrice;
        private String price;
        private String extendsJson;
        /**
         * num is an int, unlike the string prices beside it, and it reads 0 when never set.
         */
        private int num;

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

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getExtendsJson() {
            return extendsJson;
        }

        public void setExtendsJson(String extendsJson) {
            this.extendsJson = extendsJson;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
