/*
 * Replacement for com.chad.library.adapter.base.listener.OnItemClickListener (BaseRecyclerViewAdapterHelper 2.x):
 * added to a RecyclerView with addOnItemTouchListener; it watches the touches for taps (never takes
 * them from the children) and reports a tap on a data item of the list's BaseQuickAdapter:
 * on a child registered with BaseViewHolder.addOnClickListener (and shown) as onItemChildClick,
 * elsewhere as SimpleOnItemClick. Taps on the header, footer, empty and loading rows are not reported.
 * Positions are data positions (the header row does not count).
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector(rv).onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        detector(rv).onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private GestureDetector detector(RecyclerView rv) {
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    onTap(e.getX(), e.getY());
                    return false;
                }
            });
            mGestureDetector.setIsLongpressEnabled(false);
        }
        return mGestureDetector;
    }

    private void onTap(float x, float y) {
        RecyclerView rv = mRecyclerView;
        View child = rv.findChildViewUnder(x, y);
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int row = vh.getLayoutPosition();
        if (!(vh instanceof BaseViewHolder) || row == RecyclerView.NO_POSITION || row >= adapter.getItemCount()) {
            return;
        }
        int type = adapter.getItemViewType(row);
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.LOADING_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) {
            return;
        }
        int position = row - adapter.getHeaderLayoutCount();
        BaseViewHolder holder = (BaseViewHolder) vh;
        for (Integer id : holder.getChildClickViewIds()) {
            View target = holder.itemView.findViewById(id);
            if (target != null && target.isShown() && hits(rv, target, x, y)) {
                onItemChildClick(adapter, target, position);
                return;
            }
        }
        SimpleOnItemClick(adapter, child, position);
    }

    // whether (x, y), in the RecyclerView's coordinates, falls on the view
    private static boolean hits(RecyclerView rv, View view, float x, float y) {
        int[] rvAt = new int[2];
        int[] at = new int[2];
        rv.getLocationInWindow(rvAt);
        view.getLocationInWindow(at);
        float left = at[0] - rvAt[0];
        float top = at[1] - rvAt[1];
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }
}
