/*
 * Pairs an int bgPiont with a selected flag that callers toggle; the two default to 0 and false.
 */
package com.jalberen.marriage.entity;

public class CardPointsBean extends BaseBean {

    private int bgPiont;
    private boolean selected;

    public int getBgPiont() {
        return bgPiont;
    }

    public void setBgPiont(int bgPiont) {
        this.bgPiont = bgPiont;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
