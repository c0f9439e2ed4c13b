/*
 * Declares a single no-argument callback, onFilterSelected, for implementers to be notified.
 */
package com.jalberen.marriage.listener;

public interface FilterListener {
    void onFilterSelected();
}
