/*
 * Thin ViewPager subclass that switches swipe paging on or off by passing the flag to the parent's
 * setScrollble.
 */
package com.jalberen.marriage.activity.home;

import android.content.Context;
import android.util.AttributeSet;

import com.jalberen.marriage.commonlib.widget.view.MyViewPager;

/**
 * 可关闭手势滑动的 ViewPager
 */
public class CustomViewPager extends MyViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        setScrollble(enabled);
    }
}
