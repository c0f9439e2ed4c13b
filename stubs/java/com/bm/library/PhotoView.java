/*
 * Replacement for com.bm.library.PhotoView: an ImageView that, once enabled, zooms by pinch or double
 * tap (1x to 2.5x) and pans while zoomed; a single tap still clicks. animaTo(Info, Runnable) animates
 * the view onto the rectangle the Info holds (back to its own place, unzoomed, when null) and then
 * runs the callback.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 2.5f;
    private static final int ANIMA_DURING = 300;

    private boolean mEnabled;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                panBy(0, 0);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX() > 1f ? 1f : MAX_SCALE;
                animate().cancel();
                animate().scaleX(scale).scaleY(scale).translationX(0).translationY(0)
                        .setDuration(ANIMA_DURING).start();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScaleX() <= 1f || mScaleDetector.isInProgress()) {
                    return false;
                }
                panBy(-distanceX, -distanceY);
                return true;
            }
        });
    }

    /** Turns the zoom and pan gestures on. */
    public void enable() {
        mEnabled = true;
    }

    /** Animates onto the info's rectangle (or back to normal when null), then runs the callback. */
    public void animaTo(Info info, final Runnable completeCallBack) {
        float scaleX = 1f;
        float scaleY = 1f;
        float transX = 0f;
        float transY = 0f;
        if (info != null && getWidth() > 0 && getHeight() > 0 && getParent() instanceof View) {
            int[] parent = new int[2];
            ((View) getParent()).getLocationOnScreen(parent);
            float centerX = parent[0] + getLeft() + getWidth() / 2f;
            float centerY = parent[1] + getTop() + getHeight() / 2f;
            scaleX = info.mRect.width() / getWidth();
            scaleY = info.mRect.height() / getHeight();
            transX = info.mRect.centerX() - centerX;
            transY = info.mRect.centerY() - centerY;
        }
        animate().cancel();
        animate().scaleX(scaleX).scaleY(scaleY).translationX(transX).translationY(transY)
                .setDuration(ANIMA_DURING).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (completeCallBack != null) {
                            completeCallBack.run();
                        }
                    }
                }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        // detectors see the event in the parent's frame, which the view's own zoom doesn't change
        MotionEvent inParent = MotionEvent.obtain(event);
        inParent.setLocation(event.getRawX(), event.getRawY());
        mScaleDetector.onTouchEvent(inParent);
        mGestureDetector.onTouchEvent(inParent);
        inParent.recycle();
        return true;
    }

    /** Moves the zoomed view, keeping its edges over its own frame. */
    private void panBy(float dx, float dy) {
        float maxX = (getScaleX() - 1f) * getWidth() / 2f;
        float maxY = (getScaleY() - 1f) * getHeight() / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
