/*
 * Connects a RingNestedDiamondFragment to its inflated layout. bind finds the list and the swipe
 * layout by id, casts them into the fragment's fields, and gives the three header tabs click
 * listeners that all forward to one onClick, which tells them apart by view id. unbind clears only
 * the two fields.
 */
package com.jalberen.marriage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class RingNestedDiamondFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.RingNestedDiamondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the member in that
    // error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    // The debouncing listener ignores further clicks until the reset it posts after each click has
    // run, so a double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
