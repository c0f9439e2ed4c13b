/*
 * Binds the order list fragment's two view fields from its inflated layout. bind looks up each
 * view by id and casts it into the target's field. unbind sets both fields back to null, so the
 * fragment stops holding those views.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, so neither field is left
        // silently null after bind.
        view = finder.findRequiredView(source, R.id.rv_order, "field 'rvOrder'");
        target.rvOrder = finder.castView(view, R.id.rv_order, "field 'rvOrder'");
        view = finder.findRequiredView(source, R.id.srl_order, "field 'srlOrder'");
        target.srlOrder = finder.castView(view, R.id.srl_order, "field 'srlOrder'");
    }

    @Override
    public void unbind(T target) {
        target.rvOrder = null;
        target.srlOrder = null;
    }
}
