/*
 * Carries the details of one card: names, wedding times, hotel, front picture URI, an area type
 * and coordinates. Unlike the entity beans it does not extend BaseBean, so it has Java
 * serialization but no LitePal persistence. The members are plain accessors, and toString builds
 * one readable line from the fields.
 */
package com.jalberen.marriage.entity;

import java.io.Serializable;

public class CardInfoBean implements Serializable {

    private String cardName;
    private String bridegroom;
    private String bride;
    private String weddingTime;
    /**
     * The lunar time is a separate string; nothing here derives it from weddingTime, so the two
     * must be set together to stay consistent.
     */
    private String weddingLunarTime;
    private String weddingHotel;
    private String cardFrontPicUri;
    /**
     * addressAreaType reads 0 until set, and toString leaves it out.
     */
    private int addressAreaType;
    /**
     * The coordinates default to 0.0, so a card with no location can't be told apart from one at
     * latitude or longitude 0 by these fields alone.
     */
    private double weddingLat;
    private double weddingLon;

    public int getAddressAreaType() {
        return addressAreaType;
    }

    public void setAddressAreaType(int addressAreaType) {
        this.addressAreaType = addressAreaType;
    }

    public String getWeddingLunarTime() {
        return weddingLunarTime;
    }

    public void setWeddingLunarTime(String weddingLunarTime) {
        this.weddingLunarTime = weddingLunarTime;
    }

    public String getCardFrontPicUri() {
        return cardFrontPicUri;
    }

    public void setCardFrontPicUri(String cardFrontPicUri) {
        this.cardFrontPicUri = cardFrontPicUri;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getBridegroom() {
        return bridegroom;
    }

    public void setBridegroom(String bridegroom) {
        this.bridegroom = bridegroom;
    }

    public String getBride() {
        return bride;
    }

    public void setBride(String bride) {
        this.bride = bride;
    }

    public String getWeddingTime() {
        return weddingTime;
    }

    public void setWeddingTime(String weddingTime) {
        this.weddingTime = weddingTime;
    }

    public String getWeddingHotel() {
        return weddingHotel;
    }

    public void setWeddingHotel(String weddingHotel) {
        this.weddingHotel = weddingHotel;
    }

    public double getWeddingLat() {
        return weddingLat;
    }

    public void setWeddingLat(double weddingLat) {
        this.weddingLat = weddingLat;
    }

    public double getWeddingLon() {
        return weddingLon;
    }

    public void setWeddingLon(double weddingLon) {
        this.weddingLon = weddingLon;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and a null prints as the word, so an unset
        // bride gives bride='null'; the order differs from the field order, with cardFrontPicUri
        // last.
        return "CardInfoBean{" +
                "cardName='" + cardName + '\'' +
                ", bridegroom='" + bridegroom + '\'' +
                ", bride='" + bride + '\'' +
                ", weddingTime='" + weddingTime + '\'' +
                ", weddingLunarTime='" + weddingLunarTime + '\'' +
                ", weddingHotel='" + weddingHotel + '\'' +
                ", weddingLat=" + weddingLat +
                ", weddingLon=" + weddingLon +
                ", cardFrontPicUri='" + cardFrontPicUri + '\'' +
                '}';
    }
}
