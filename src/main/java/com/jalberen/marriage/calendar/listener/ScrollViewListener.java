package com.jalberen.marriage.calendar.listener;

import com.jalberen.marriage.calendar.widget.MyScrollview;

/**
 * Gives both the new and old offsets, so a listener can derive a delta. For example, y 300 with
 * oldY 250 means a 50-pixel scroll.
 */
public interface ScrollViewListener {
    /**
     * Invoked when the scroll view has been scrolled.
     *
     * @param scrollView the view that was scrolled.
     * @param x          Current horizontal scroll origin.
     * @param y          Current vertical scroll origin.
     * @param oldX       Previous horizontal scroll origin.
     * @param oldY       Previous vertical scroll origin.
     */
    void onScrollChanged(MyScrollview scrollView, int x, int y, int oldX, int oldY);

}
