/*
 * Replacement for com.chad.library.adapter.base.BaseItemDraggableAdapter (BaseRecyclerViewAdapterHelper 2.x):
 * the base of the app's reorderable list; the app drives the dragging itself with its own
 * ItemTouchHelper over the adapter's data, so this adds nothing to BaseQuickAdapter.
 */
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
