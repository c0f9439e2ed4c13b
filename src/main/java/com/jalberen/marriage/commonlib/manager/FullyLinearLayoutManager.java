/*
 * LinearLayoutManager that sizes the RecyclerView to the full extent of all its items instead of
 * the visible window. With auto-measure off, RecyclerView calls onMeasure here. It measures each
 * item unconstrained along the scroll axis, adds sizes along that axis, takes the largest size
 * across it, adds padding, and resolves the result against the parent's spec.
 */
package com.jalberen.marriage.commonlib.manager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 测量全部子项的LinearLayoutManager, 让嵌在ScrollView里的RecyclerView完整显示
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    private final Rect decor = new Rect();

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // With auto-measure left on, RecyclerView would measure itself and skip the onMeasure
        // override.
        setAutoMeasureEnabled(false);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(false);
    }

    //onMeasure takes every item: no pre-layout pass (positions of pending inserts would not exist in it yet)
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int width = 0, height = 0;
        // The smaller of the two counts avoids asking the recycler for a position the adapter or
        // the state no longer has.
        int count = Math.min(getItemCount(), state.getItemCount());
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, decor);
            // Items get unlimited room along the scroll axis so each reports its full natural
            // length.
            int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Padding, margins and decoration insets are taken from the available size before
            // computing the child's spec.
            int hPad = getPaddingLeft() + getPaddingRight() + p.leftMargin + p.rightMargin + decor.left + decor.right;
            int vPad = getPaddingTop() + getPaddingBottom() + p.topMargin + p.bottomMargin + decor.top + decor.bottom;
            view.measure(ViewGroup.getChildMeasureSpec(vertical ? widthSpec : free, hPad, p.width),
                    ViewGroup.getChildMeasureSpec(vertical ? free : heightSpec, vPad, p.height));
            int w = view.getMeasuredWidth() + p.leftMargin + p.rightMargin + decor.left + decor.right;
            int h = view.getMeasuredHeight() + p.topMargin + p.bottomMargin + decor.top + decor.bottom;
            if (view.getParent() == null) {// 已显示的子项不能回收
                recycler.recycleView(view);
            }
            if (vertical) {
                height += h;
                width = Math.max(width, w);
            } else {
                width += w;
                height = Math.max(height, h);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize caps the total at the parent's limit. Example: vertical items of 100, 120
        // and 80 px with 10 px top and bottom padding sum to 320. Under AT_MOST 250 the result is
        // 250.
        setMeasuredDimension(View.resolveSize(width, widthSpec), View.resolveSize(height, heightSpec));
    }
}
