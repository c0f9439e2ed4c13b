/*
 * Binds the fragment's header tabs, list, refresh layout and filter header from the inflated
 * layout. bind looks up each view by id, casts it into the matching field, and gives the three tab
 * text views a click listener that forwards to the fragment's onClick. unbind clears the same six
 * fields so the fragment keeps no view references after teardown. Those fields are only usable
 * between the two calls.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class WeddingDressFragment$$ViewBinder<T extends WeddingDressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method so that failure points at the right binding.
    view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
    // A debouncing listener drops rapid repeat clicks, so a double tap on a tab starts only one
    // fetch or popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = (TextView) finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = (TextView) finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three views are bound to fields only and get no click handling.
    view = (View) finder.findRequiredView(source, R.id.rv_recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = (View) finder.findRequiredView(source, R.id.filter_head_view, "field 'filterHeadView'");
    target.filterHeadView = (LinearLayout) finder.castView(view, R.id.filter_head_view, "field 'filterHeadView'");
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvAll = null;
    target.tvSort = null;
    target.tvFilter = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.filterHeadView = null;
  }
}
