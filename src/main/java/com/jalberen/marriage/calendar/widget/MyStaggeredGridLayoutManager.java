/*
 * Staggered grid layout manager whose vertical scrolling can be switched off, so an enclosing
 * scroll container handles the drag instead.
 */
package com.jalberen.marriage.calendar.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 可关闭纵向滚动的瀑布流布局 (嵌在ScrollView中时用)
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base orientation check must allow it, so a horizontal layout still
        // reports false.
        return isScrollEnabled && super.canScrollVertically();
    }
}
