/*
 * Item animator with change animations turned off and add and remove animations each lasting 200
 * ms.
 */
package com.jalberen.marriage.commonlib.Animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 列表动画: 刷新数据时不做闪烁的change动画(瀑布流里避免条目跳动)
 */
public class MyItemAnimator extends DefaultItemAnimator {

    public MyItemAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(200);
        setRemoveDuration(200);
    }
}
