/*
 * Pull-to-refresh container that adds its own header (a FrameLayout holding a ProgressBar) and
 * treats the first other child as the scrolling target. A pull can start only while the target is
 * at its top. The finger's travel, scaled by DRAG_RATE, becomes mCurrentOffset; onLayout places
 * the header just above that offset and, unless turned off, moves the target down by it. On
 * release it either settles at the header height and reports onRefresh, or animates back to 0, and
 * the caller ends a refresh with setRefreshing(false). During a drag the listener hears every
 * offset and each change in whether the header height has been reached.
 */
package com.jalberen.marriage.commonlib.widget.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新布局: 包着一个可滚动的子View(RecyclerView/ScrollView...), 子View在顶部还往下拉时拉出头部,
 * 拉过头部高度松手即刷新(onRefresh), 拉动中回调拉出距离和是否已可刷新
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;
    private static final int INVALID_POINTER = -1;

    private final FrameLayout mHeadViewContainer;
    private final ProgressBar mProgress;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private View mTarget;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    private boolean mPullEnable;
    private boolean mTargetScrollWithLayout = true;
    private int mActivePointerId = INVALID_POINTER;
    private float mInitialMotionY;
    // 头部当前拉出的高度
    private int mCurrentOffset;
    private ValueAnimator mAnimator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The header height is also the pull needed to refresh: 50 dp, e.g. 150 px at density 3.
        mHeaderHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadViewContainer = new FrameLayout(context);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(INVISIBLE);
        int size = (int) (30 * density);
        mHeadViewContainer.addView(mProgress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // Added before any inflated children, so it sits at index 0 until onFinishInflate.
        addView(mHeadViewContainer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 头部画在内容之上
        bringChildToFront(mHeadViewContainer);
    }

    /**
     * The first child that is not the header becomes the target; once found it is kept.
     */
    private void ensureTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeadViewContainer) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (mTarget != null) {
            // The target fills the padded area exactly; the header is full width and exactly
            // mHeaderHeight tall.
            mTarget.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        mHeadViewContainer.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        if (mTarget != null) {
            int top = getPaddingTop() + (mTargetScrollWithLayout ? mCurrentOffset : 0);
            mTarget.layout(getPaddingLeft(), top, getPaddingLeft() + mTarget.getMeasuredWidth(), top + mTarget.getMeasuredHeight());
        }
        // At offset 0 the header spans -mHeaderHeight to 0, just above the visible area, and
        // slides into view as the offset grows.
        mHeadViewContainer.layout(0, mCurrentOffset - mHeaderHeight, getMeasuredWidth(), mCurrentOffset);
    }

    private void moveTo(int offset) {
        mCurrentOffset = offset;
        // The spinner shows only while the header is at least partly pulled out.
        mProgress.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
    }

    private void animateTo(int offset) {
        // Cancels any earlier animation so it cannot keep calling moveTo against the new one.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mCurrentOffset, offset).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private boolean canStartPull() {
        ensureTarget();
        // canScrollVertically(-1) being false means the target cannot scroll further up, i.e. it
        // is at its top; an ongoing refresh also blocks a new pull.
        return isEnabled() && !mRefreshing && mTarget != null && !ViewCompat.canScrollVertically(mTarget, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStartPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                if (ev.getY(index) - mInitialMotionY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
        }
        // Once a downward move passes the touch slop this returns true, taking the gesture from
        // the target so the remaining events go to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag already in progress carries on even if canStartPull would now say no.
        if (!mIsBeingDragged && !canStartPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float dy = ev.getY(index) - mInitialMotionY;
                if (!mIsBeingDragged && dy > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    // The offset counts the whole travel including the slop, e.g. a 300 px drag
                    // gives 150, exactly the header height at density 3.
                    int offset = (int) Math.max(0, dy * DRAG_RATE);
                    moveTo(offset);
                    if (mListener != null) {
                        mListener.onPullDistance(offset);
                        // onPullEnable fires only when the comparison with the header height
                        // flips, not on every move.
                        if (mPullEnable != offset >= mHeaderHeight) {
                            mPullEnable = offset >= mHeaderHeight;
                            mListener.onPullEnable(mPullEnable);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                mActivePointerId = ev.getPointerId(ev.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER;
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    mPullEnable = false;
                    // ACTION_CANCEL never refreshes, and a release short of the header height
                    // snaps back to 0.
                    if (mCurrentOffset >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        animateTo(0);
                    }
                }
                return false;
        }
        return true;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        if (ev.getPointerId(pointerIndex) == mActivePointerId) {
            // If the lifted finger was the tracked one, tracking moves to the other of the first
            // two pointers.
            mActivePointerId = ev.getPointerId(pointerIndex == 0 ? 1 : 0);
        }
    }

    /**
     * 显示/收起刷新头部(不回调onRefresh)
     */
    public void setRefreshing(boolean refreshing) {
        // While true, canStartPull refuses new pulls; false animates the header away.
        mRefreshing = refreshing;
        animateTo(refreshing ? mHeaderHeight : 0);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setHeaderViewBackgroundColor(int color) {
        mHeadViewContainer.setBackgroundColor(color);
    }

    /**
     * 下拉时内容是否跟着头部下移(否则头部盖在内容上)
     */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        // Read in onLayout, so it takes effect at the next layout pass.
        mTargetScrollWithLayout = targetScrollWithLayout;
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
