/*
 * Connects MarriageCustomCaseFragment's two layout fields to their views. bind looks up the case
 * list and the swipe layout by id, fails if either is missing, and casts each view to its field's
 * type. unbind sets both fields back to null, so the fragment stops holding the views once they
 * are gone.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class MarriageCustomCaseFragment$$ViewBinder<T extends MarriageCustomCaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.recyclerView_case, "field 'recyclerViewCase'");
        target.recyclerViewCase = finder.castView(view, R.id.recyclerView_case, "field 'recyclerViewCase'");
        view = finder.findRequiredView(source, R.id.swipeLayout_case, "field 'swipeLayoutCase'");
        target.swipeLayoutCase = finder.castView(view, R.id.swipeLayout_case, "field 'swipeLayoutCase'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewCase = null;
        target.swipeLayoutCase = null;
    }
}
