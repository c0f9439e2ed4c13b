/*
 * Stores one goods record: a numeric id, text fields for a link, title and photo, and two prices.
 * Each getter returns exactly what its setter last stored, with no check or conversion. An unset
 * dataId reads 0 and unset strings read null.
 */
package com.jalberen.marriage.entity;

public class GoodsBean extends BaseBean {

    private int dataId;
    private String contentUrl;
    private String title;
    private String photo;
    /**
     * Prices are strings, so comparing two of them compares text, not numbers, unless they are
     * parsed first: "9" compares greater than "10".
     */
    private String salePrice;
    private String marketPrice;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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
