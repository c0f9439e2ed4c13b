/*
 * Factory methods that each build a new, unstarted view Animation, for sliding a view vertically
 * or horizontally and for fading it, with fixed durations from 300 to 1000 ms. Offsets given as
 * RELATIVE_TO_SELF scale with the animated view's own size, RELATIVE_TO_PARENT offsets scale with
 * its parent's size, and showToView uses absolute pixels. Only the two methods ending in 2 set
 * fillAfter. All the others finish with the view drawn back at its layout position, so callers
 * that hide or show a view must also change its visibility.
 */
package com.jalberen.marriage.commonlib.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    private final static String TAG = AnimationUtil.class.getSimpleName();

    /**
     * 获取隐藏float窗口的动画
     *
     * @return
     */
    public static TranslateAnimation moveToViewBottom() {
        // Moves Y from 0 to one full view height down, so a 200 px tall view ends 200 px lower.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(700);
        // The bounce makes the view rebound near the end, over the 700 ms duration.
        mHiddenAction.setInterpolator(new BounceInterpolator());
        return mHiddenAction;
    }

    /**
     * 获取位移到顶部动画
     *
     * @return
     */
    public static TranslateAnimation moveToViewLocation() {
        // Starts one view height below the layout position and ends at it, the reverse of
        // moveToViewBottom.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(700);
        mShowAction.setInterpolator(new BounceInterpolator());
        return mShowAction;
    }

    /**
     * 获取隐藏float窗口的动画
     *
     * @return
     */
    public static TranslateAnimation showToViewBottom() {
        // Same path as moveToViewBottom, but runs 400 ms with Animation's default
        // accelerate-decelerate interpolator instead of a bounce.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(400);
        return mHiddenAction;
    }

    /**
     * 获取位移到顶部动画
     *
     * @return
     */
    public static TranslateAnimation showToViewLocation() {
        // Same path as moveToViewLocation, but runs 400 ms with the default interpolator.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(400);
        return mShowAction;
    }

    /**
     * 获取从右侧移入到原位置的动画
     *
     * @return
     */
    public static TranslateAnimation leftInToViewLocation() {
        // Starts one view width to the right and slides left into place in 300 ms.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);
        return mShowAction;
    }


    //动画实现,从右边进入
    public static Animation inFromRightAnimation() {
        // The offset is measured against the parent, so the view starts a whole parent width to
        // the right, fully off-screen when the parent fills the screen.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );

        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    //动画实现,从左边进入
    public static Animation inFromLeftAnimation() {
        // Starts one parent width to the left and slides into place.
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    //动画实现,从左边出去
    public static Animation outToLeftAnimation() {
        // Slides from the layout position to one parent width left. Without fillAfter the view is
        // drawn back in place afterwards unless the caller hides it.
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    //动画实现,向右平移并停留
    public static Animation inFromLeftAnimation2() {
        // Moves right by 70% of the view's own width, so a 100 px wide view ends 70 px to the
        // right.
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.7f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        inFromLeft.setDuration(500);
        // fillAfter keeps the view drawn at the shifted place, but only as drawn: the view's
        // layout and touch area stay at the original position.
        inFromLeft.setFillAfter(true);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    //动画实现,停留在原位置
    public static Animation outToLeftAnimation2() {
        // A zero-distance translation. Started in place of inFromLeftAnimation2, it returns the
        // drawn view to its layout position at once and holds it there.
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        outtoLeft.setDuration(500);
        outtoLeft.setFillAfter(true);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    public static TranslateAnimation showToView() {
        // Absolute pixel constructor: X stays at 50 px to the right while Y goes from 50 to 80 px
        // down, a 30 px drop over 1000 ms.
        TranslateAnimation alphaAnimation = new TranslateAnimation(50, 50, 50, 80);
        alphaAnimation.setDuration(1000);
        // A repeat count of 0 plays the animation once.
        alphaAnimation.setRepeatCount(0);
        return alphaAnimation;
    }

    /**
     * 透明度渐入效果
     *
     * @return
     */
    public static AlphaAnimation fadeIn() {
        // Takes alpha from fully transparent to opaque in 300 ms.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 透明度渐出效果
     *
     * @return
     */
    public static AlphaAnimation fadeOut() {
        // Takes alpha from opaque to transparent in 300 ms. Without fillAfter the view reappears
        // afterwards unless the caller hides it.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        return animation;
    }
}
