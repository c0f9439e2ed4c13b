/*
 * Represents one section-list row over MainTop entries and keeps its own reference, so getMainTop
 * returns the wrapped matter.
 */
package com.jalberen.marriage.calendar.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class MainTopsBean extends SectionEntity<MainTop> implements Serializable {
    /**
     * Stays null for header rows built with the two-argument constructor.
     */
    private MainTop mainTop;


    public MainTopsBean(boolean isHeader, String header) {
        super(isHeader, header);
    }


    public MainTopsBean(MainTop t) {
        super(t);
        mainTop = t;
    }

    public MainTop getMainTop() {
        return mainTop;
    }
}
