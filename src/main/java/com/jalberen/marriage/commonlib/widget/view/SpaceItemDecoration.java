/*
 * Gives every RecyclerView item a gap of the same pixel size on its left, right and bottom, and
 * none on top.
 */
package com.jalberen.marriage.commonlib.widget.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距: 左右和下方留白
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side is counted per item. With space 10, two items side by side in a grid are 20 px
        // apart, while stacked items are 10 px apart.
        outRect.set(space, 0, space, space);
    }
}
