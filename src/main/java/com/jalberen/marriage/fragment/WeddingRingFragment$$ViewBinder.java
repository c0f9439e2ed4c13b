/*
 * Binds the wedding ring fragment's views from the given source into the fragment's fields, and
 * routes their clicks to the fragment's click handler. bind runs one fixed sequence per view: it
 * looks the view up by resource id, casts it into the matching field and, for the five clickable
 * ids, adds a listener that calls target.onClick. unbind later sets every bound field back to
 * null. The quoted description passed with each lookup and cast is the text used in the error
 * raised when that id is missing or the view has the wrong type.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

/**
 * The generic bound lets a single binder serve WeddingRingFragment and any subclass of it, since
 * every field it writes belongs to that base type.
 */
public class WeddingRingFragment$$ViewBinder<T extends WeddingRingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id fails here instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The lookup is kept in view so the click listener below is attached to the same view that was
    // just cast into the field.
    view = finder.findRequiredView(source, R.id.tv_load_more, "field 'tvLoadMore' and method 'onClick'");
    target.tvLoadMore = finder.castView(view, R.id.tv_load_more, "field 'tvLoadMore'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gallery, "field 'rlGallery'");
    target.rlGallery = finder.castView(view, R.id.rl_gallery, "field 'rlGallery'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.pager_layout, "field 'viewPagerContainer'");
    target.viewPagerContainer = finder.castView(view, R.id.pager_layout, "field 'viewPagerContainer'");
    view = finder.findRequiredView(source, R.id.filter_head_view, "field 'filterHeadView'");
    target.filterHeadView = finder.castView(view, R.id.filter_head_view, "field 'filterHeadView'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty_go, "field 'ivEmptyGo'");
    target.ivEmptyGo = finder.castView(view, R.id.iv_empty_go, "field 'ivEmptyGo'");
    view = finder.findRequiredView(source, R.id.tv_empty_go, "field 'tvEmptyGo'");
    target.tvEmptyGo = finder.castView(view, R.id.tv_empty_go, "field 'tvEmptyGo'");
    // tv_detail is bound only for its click, so it has no field and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared here; the click listeners added in bind remain attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeLayout = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvLoadMore = null;
    target.rlGallery = null;
    target.rlEmpty = null;
    target.viewPager = null;
    target.viewPagerContainer = null;
    target.filterHeadView = null;
    target.tvAll = null;
    target.tvSort = null;
    target.tvFilter = null;
    target.ivEmptyGo = null;
    target.tvEmptyGo = null;
  }
}
