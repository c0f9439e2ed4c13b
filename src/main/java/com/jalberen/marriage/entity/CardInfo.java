/*
 * Groups a card's image entries and text entries into one object; the constructor and setters
 * store the lists as given, so either may be null.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class CardInfo {

    List<CardImageInfo> cardImageInfos;
    List<CardTextInfo> textInfos;

    public List<CardImageInfo > getCardImageInfos() {
        return cardImageInfos;
    }

    public void setCardImageInfos(List<CardImageInfo > cardImageInfos) {
        this.cardImageInfos = cardImageInfos;
    }

    public List<CardTextInfo> getTextInfos() {
        return textInfos;
    }

    public void setTextInfos(List<CardTextInfo> textInfos) {
        this.textInfos = textInfos;
    }

    /**
     * Both lists are kept by reference, so later changes to the caller's lists show here too.
     */
    public CardInfo(List<CardImageInfo> cardImageInfos, List<CardTextInfo> textInfos) {
        this.cardImageInfos = cardImageInfos;
        this.textInfos = textInfos;
    }
}
