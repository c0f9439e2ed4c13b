/*
 * Holds a setMeal text value and a list of goods lines, each a nested GoodsListBean whose fields
 * are all strings. Getters return what the setters stored. The list is passed by reference and
 * reads null until set.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class MealBean extends BaseBean {

    private String setMeal;
    private List<GoodsListBean> goodsList;

    public String getSetMeal() {
        return setMeal;
    }

    public void setSetMeal(String setMeal) {
        this.setMeal = setMeal;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Unlike GoodsAgainBean.GoodsListBean, every field here is a String, including goodsId and
     * num. A quantity such as "2" must be parsed before arithmetic, and a non-numeric value is
     * stored without error.
     */
    public static class GoodsListBean extends BaseBean {

        private String goodsId;
        /**
         * These fields and their accessors use underscores, unlike goodsId, and renaming either
         * changes the accessor names that callers use.
         */
        private String goods_name;
        private String goods_logo;
        private String goods_price;
        private String goods_yuanPrice;
        /**
         * Reads null rather than 0 when never set, because it is a String.
         */
        private String num;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_yuanPrice() {
            return goods_yuanPrice;
        }

        public void setGoods_yuanPrice(String goods_yuanPrice) {
            this.goods_yuanPrice = goods_yuanPrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
