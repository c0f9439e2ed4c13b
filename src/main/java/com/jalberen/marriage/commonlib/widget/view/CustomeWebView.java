/*
 * Reports whether the page can scroll left or right from its own scroll offset and range, and logs
 * both values each time it is asked.
 */
package com.jalberen.marriage.commonlib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.socks.library.KLog;

public class CustomeWebView extends WebView {

    public CustomeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // Range is how far the content can move: the total width minus the visible width.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        KLog.e(offset+","+range+","+direction);
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // With range 300, an offset of 299 returns false, so the last pixel already counts as
            // the right edge.
            return offset < range - 1;
        }
    }

}
