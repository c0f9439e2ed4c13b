/*
 * A single-line TextView whose text scrolls as a marquee with no repeat limit, even when the view
 * does not hold focus, because it always reports itself as focused.
 */
package com.jalberen.marriage.commonlib.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 始终跑马灯的TextView(不需要获得焦点)
 */
public class CustomMarqueeTextView extends AppCompatTextView {

    /**
     * This runs after the super constructor has applied the XML attributes, so these three
     * settings override any singleLine, ellipsize or marqueeRepeatLimit given in the layout. A
     * limit of -1 means repeat forever.
     */
    public CustomMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView only animates a marquee while it is focused or selected. Always answering true
     * keeps every instance scrolling, including several on one screen at once.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
