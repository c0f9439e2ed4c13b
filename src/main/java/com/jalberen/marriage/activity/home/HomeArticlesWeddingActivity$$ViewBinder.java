/*
 * Connects the three bound fields of HomeArticlesWeddingActivity to views in the given layout
 * source. The pager field is bound from id vp_order. bind requires and casts each view, and unbind
 * nulls the same fields.
 */
package com.jalberen.marriage.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class HomeArticlesWeddingActivity$$ViewBinder<T extends HomeArticlesWeddingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_collect_titles, "field 'rvCollectTitles'");
    target.rvCollectTitles = finder.<RecyclerView>castView(view, R.id.rv_collect_titles, "field 'rvCollectTitles'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<MineActionTopBar>castView(view, R.id.title, "field 'title'");
    // The id vp_order feeds the field vpArticlesWedding, which is typed CustomViewPager.
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vpArticlesWedding'");
    target.vpArticlesWedding = finder.<CustomViewPager>castView(view, R.id.vp_order, "field 'vpArticlesWedding'");
  }

  @Override
  public void unbind(T target) {
    target.rvCollectTitles = null;
    target.title = null;
    target.vpArticlesWedding = null;
  }
}
