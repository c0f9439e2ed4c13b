/*
 * Replacement for com.bm.library.Info (bm PhotoView): where an image sat on screen, for PhotoView.animaTo.
 */
package com.bm.library;

import android.graphics.RectF;

public class Info {

    /** The image's rectangle in screen coordinates. */
    final RectF mRect;

    Info(RectF rect) {
        mRect = new RectF(rect);
    }
}
