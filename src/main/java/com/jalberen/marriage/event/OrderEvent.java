/*
 * Holds a number and a delete flag. Each constructor sets at most one of them and leaves the other
 * at 0 or false, and the delete flag has no setter.
 */
package com.jalberen.marriage.event;

public class OrderEvent {
    private int numb;
    private boolean isDelete;

    public OrderEvent(int numb) {
        this.numb = numb;
    }

    public OrderEvent() {
    }

    public OrderEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public int getNumb() {
        return numb;
    }

    public void setNumb(int numb) {
        this.numb = numb;
    }
}
