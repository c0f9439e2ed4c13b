/*
 * Spaces and paints the gaps between RecyclerView grid cells. getItemOffsets reserves
 * horizontalSpace to the right of each cell outside the last column, and verticalSpace below each
 * cell outside the last row. onDraw fills the right and bottom strips of every visible child with
 * the divider color. Layout managers other than GridLayoutManager are treated as one column.
 */
package com.jalberen.marriage.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalberen.marriage.R;

/**
 * 网格分割线: 列间隔 horizontalSpace、行间隔 verticalSpace (px)，最右一列与最后一行不留
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context, int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        paint.setColor(ContextCompat.getColor(context, R.color.shared_divider));
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed, or not yet bound, has no adapter position and gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int count = state.getItemCount();
        // The column test assumes each item spans one column; with 3 columns, positions 2, 5 and 8
        // are last.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // The last row holds count % spanCount items, or a full span when that is 0. With 7 items
        // in 3 columns the last row starts at position 6; with 6 items it starts at position 3.
        boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        outRect.set(0, 0, lastColumn ? 0 : horizontalSpace, lastRow ? 0 : verticalSpace);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 右侧竖线与下方横线
            c.drawRect(right, top, right + horizontalSpace, bottom + verticalSpace, paint);
            c.drawRect(left, bottom, right, bottom + verticalSpace, paint);
        }
    }
}
