/*
 * Carries one first category id, fixed at construction and exposed only through its getter.
 */
package com.jalberen.marriage.event;

public class TravelEvent {
    private int firstCategoryId;

    public TravelEvent(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

}
