/*
 * Connects an AllArticlesFragment to its layout: bind looks up the views with ids rv_order and
 * srl_order and casts them into the fragment's rvArticles and srlAllArticles fields, and unbind
 * sets both fields back to null. findRequiredView fails with the quoted field description when a
 * view is missing, so the layout must contain both ids.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class AllArticlesFragment$$ViewBinder<T extends AllArticlesFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_order, "field 'rvArticles'");
    target.rvArticles = finder.castView(view, R.id.rv_order, "field 'rvArticles'");
    view = finder.findRequiredView(source, R.id.srl_order, "field 'srlAllArticles'");
    target.srlAllArticles = finder.castView(view, R.id.srl_order, "field 'srlAllArticles'");
  }

  @Override public void unbind(T target) {
    target.rvArticles = null;
    target.srlAllArticles = null;
  }
}
