/*
 * A WebView subclass that reports each scroll change to an optional callback as a delta rather
 * than as absolute offsets.
 */
package com.jalberen.marriage.commonlib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 回调滚动距离的WebView(也是MyWebView的位置)
 */
public class ObservableWebView extends CustomeWebView {
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so whatever the parent classes do on scroll happens before the
        // callback.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // Deltas are new minus old. Scrolling from t=100 to t=160 gives dy=60, and scrolling
            // back gives dy=-60.
            mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    /**
     * Passing null detaches the callback.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }
}
