/*
 * Shrinks and fades ViewPager pages by their distance from the centre.
 */
package com.jalberen.marriage.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画廊式 ViewPager 切换: 两侧页面缩小、变淡
 */
public class ZoomOutPageTransformer2 implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is the centred page at full size. At ±1 or beyond, scale is 0.85 and alpha
        // 0.6; position 0.5 gives scale 0.925 and alpha 0.8.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - offset);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - offset));
    }
}
