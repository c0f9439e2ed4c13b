/*
 * Holds one order: its id, an int orderState, a package name, a goods count and four money amounts
 * kept as strings, a manager mobile string, and a list of nested OrderGoodsListBean lines. Each
 * line holds a goods id, name, image, an int count and sale and market prices as strings. No
 * totals are computed here: goodsAllMoney, prepayMoney, finalMoney and restMoney are stored as
 * given, and nothing ties them to the line prices.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class OrderBean extends BaseBean {

    private String orderId;
    /**
     * Plain int with no states defined in this class; it is 0 if never set.
     */
    private int orderState;
    private String packageName;
    /**
     * goodallcount is a String, so it holds whatever text is given and is not summed from each
     * line's goodsCount.
     */
    private String goodallcount;
    private String goodsAllMoney;
    private String prepayMoney;
    private String finalMoney;
    private String restMoney;
    private String managerMobile;
    /**
     * Null until setOrderGoodsList is called; the getter hands back the stored list itself, so
     * callers iterating it need a null check first.
     */
    private List<OrderGoodsListBean> orderGoodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGoodallcount() {
        return goodallcount;
    }

    public void setGoodallcount(String goodallcount) {
        this.goodallcount = goodallcount;
    }

    public String getGoodsAllMoney() {
        return goodsAllMoney;
    }

    public void setGoodsAllMoney(String goodsAllMoney) {
        this.goodsAllMoney = goodsAllMoney;
    }

    public String getPrepayMoney() {
        return prepayMoney;
    }

    public void setPrepayMoney(String prepayMoney) {
        this.prepayMoney = prepayMoney;
    }

    public String getFinalMoney() {
        return finalMoney;
    }

    public void setFinalMoney(String finalMoney) {
        this.finalMoney = finalMoney;
    }

    public String getRestMoney() {
        return restMoney;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public List<OrderGoodsListBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<OrderGoodsListBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    /**
     * One line of an order; static, so it can be built on its own and placed in any order's list.
     */
    public static class OrderGoodsListBean extends BaseBean {

        private int goodsId;
        private String goodsName;
        private String goodsImg;
        /**
         * Quantity for this line as an int; no check stops zero or negative values.
         */
        private int goodsCount;
        /**
         * Both prices are strings, so comparing them or multiplying by goodsCount needs parsing by
         * the caller.
         */
        private String salePrice;
        private String marketPrice;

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

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }
    }
}
