/*
 * Binds the six views of a WeddingHotelFragment from a source view and later detaches them. bind
 * looks up each id, casts it into the matching target field and gives the three header tabs a
 * click listener that forwards to the target's onClick. unbind nulls the same fields.
 */
package com.jalberen.marriage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class WeddingHotelFragment$$ViewBinder<T extends WeddingHotelFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description text when the id is missing, so a wrong
        // layout stops binding instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        // DebouncingOnClickListener ignores a repeat click arriving before the previous one has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
        target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
        target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list, refresh layout and header container are only assigned; none gets a listener.
        view = finder.findRequiredView(source, R.id.rv_recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.filter_head_view, "field 'filterHeadView'");
        target.filterHeadView = finder.castView(view, R.id.filter_head_view, "field 'filterHeadView'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind are not removed here.
     */
    @Override public void unbind(T target) {
        target.tvAll = null;
        target.tvSort = null;
        target.tvFilter = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.filterHeadView = null;
    }
}
