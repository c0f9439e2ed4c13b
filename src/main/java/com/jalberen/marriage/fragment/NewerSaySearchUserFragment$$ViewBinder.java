/*
 * Connects the user-search list and refresh layout to the fragment's fields. bind finds each
 * required id in the source and casts it, failing with the quoted field name if the view is
 * absent. unbind nulls both fields; the fragment triggers it from onDestroyView.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class NewerSaySearchUserFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.NewerSaySearchUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_search_member, "field 'rvSearchMember'");
    target.rvSearchMember = finder.castView(view, R.id.rv_search_member, "field 'rvSearchMember'");
    view = finder.findRequiredView(source, R.id.srl_search_member, "field 'srlSearchMember'");
    target.srlSearchMember = finder.castView(view, R.id.srl_search_member, "field 'srlSearchMember'");
  }

  @Override
  public void unbind(T target) {
    target.rvSearchMember = null;
    target.srlSearchMember = null;
  }
}
