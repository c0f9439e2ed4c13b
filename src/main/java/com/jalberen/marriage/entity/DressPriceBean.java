/*
 * Keeps two prices as Strings, so no arithmetic or format check happens here.
 */
package com.jalberen.marriage.entity;

//婚纱价格信息实体
public class DressPriceBean extends BaseBean {

    private String salaPrice;
    private String marketPrice;

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSalaPrice() {
        return salaPrice;
    }

    public void setSalaPrice(String salaPrice) {
        this.salaPrice = salaPrice;
    }

    /**
     * Wraps each value in single quotes. For salaPrice "99" and marketPrice "120" it returns
     * DressPriceBean{salaPrice='99', marketPrice='120'}, and a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "DressPriceBean{" +
                "salaPrice='" + salaPrice + '\'' +
                ", marketPrice='" + marketPrice + '\'' +
                '}';
    }
}
