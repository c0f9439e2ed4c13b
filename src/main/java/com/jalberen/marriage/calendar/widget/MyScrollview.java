/*
 * ScrollView that forwards every scroll offset change to a single optional ScrollViewListener,
 * passing itself along with the new and old offsets.
 */
package com.jalberen.marriage.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jalberen.marriage.calendar.listener.ScrollViewListener;

/**
 * 可监听滚动位置的ScrollView
 */
public class MyScrollview extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any previous listener; passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Calls super first so the view's own scroll handling runs before the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
