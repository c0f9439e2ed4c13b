/*
 * Pairs a name with an int imgTop and a mutable selected flag; callers set the selection, and
 * nothing here clears other items.
 */
package com.jalberen.marriage.entity;

public class CalendarSucheduleTopBean extends BaseBean {

    private String name;
    private int imgTop;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgTop() {
        return imgTop;
    }

    public void setImgTop(int imgTop) {
        this.imgTop = imgTop;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
