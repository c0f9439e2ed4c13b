/*
 * Replacement for com.bigkoo.pickerview.lib.WheelView (Android-PickerView): a vertical wheel of text
 * items; the item between the two lines is the chosen one. A drag turns the wheel, a fling turns it
 * further, a tap on an item brings it to the middle; the wheel then settles on a whole item (the choice
 * is made at once, the settling is animated). Cyclic wheels go round; the others stop at their ends.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final float mItemHeight;
    private final int mTouchSlop;
    private final Scroller mScroller;

    private List<String> mItems = new ArrayList<>();
    private int mCurrentItem;
    private boolean mCyclic;
    // how far (px) the items are drawn below their resting place
    private float mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size and colours are fixed here. The library's WheelView lets callers change
        // them, for example through setTextSize.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xffa8a8a8);
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setColor(0xff2a2a2a);
        mLinePaint.setColor(0xffd5d5d5);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mItemHeight = textSize * 2.2f;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context, new DecelerateInterpolator());
    }

    /**
     * This stub takes the items as a list of strings, while the library's WheelView takes a
     * WheelAdapter through setAdapter.
     */
    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        mScroller.forceFinished(true);
        mOffset = 0;
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, mItems.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        mOffset = 0;
        mCurrentItem = Math.max(0, Math.min(index, mItems.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : mItems) {
            textWidth = Math.max(textWidth, mCenterPaint.measureText(item));
        }
        int width = (int) (textWidth + mItemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        int count = mItems.size();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        float position = getPosition();
        int half = (int) Math.ceil(centerY / mItemHeight) + 1;
        for (int i = (int) Math.floor(position) - half; i <= (int) Math.ceil(position) + half; i++) {
            int index = i;
            if (mCyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + (i - position) * mItemHeight;
            boolean center = Math.abs(i - position) < 0.5f;
            canvas.drawText(mItems.get(index), centerX, y + baseline, center ? mCenterPaint : mTextPaint);
        }
    }

    // the item place (fractional) drawn in the middle
    private float getPosition() {
        return mCurrentItem - mOffset / mItemHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownY = y;
                mLastY = y;
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mOffset += y - mLastY;
                    if (!mCyclic) {
                        // keep the middle between the first and the last item
                        mOffset = Math.max((mCurrentItem - (mItems.size() - 1)) * mItemHeight,
                                Math.min(mCurrentItem * mItemHeight, mOffset));
                    }
                    invalidate();
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                float position = getPosition();
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // a fling goes on for about a quarter of a second's worth of its speed
                    settleTo(Math.round(position - mVelocityTracker.getYVelocity() * 0.25f / mItemHeight), position);
                } else {
                    settleTo(Math.round(position + (y - getHeight() / 2f) / mItemHeight), position);
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(getPosition()), getPosition());
                releaseTracker();
                break;
        }
        return true;
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    // chooses the item at place target now and lets the picture glide there from position
    private void settleTo(int target, float position) {
        int count = mItems.size();
        if (!mCyclic) {
            target = Math.max(0, Math.min(target, count - 1));
        }
        int index = ((target % count) + count) % count;
        boolean changed = index != mCurrentItem;
        mCurrentItem = index;
        mOffset = (target - position) * mItemHeight;
        mScroller.startScroll(0, Math.round(mOffset), 0, -Math.round(mOffset), 300);
        invalidate();
        if (changed && mListener != null) {
            // Here the listener runs as soon as the finger lifts, before the settling animation.
            // The library's WheelView reports the selection only after its scroll has stopped.
            mListener.onItemSelected(index);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
        }
    }
}
