/*
 * Binds the essence fragment's article list and its pull-to-refresh layout from the layout onto
 * the target's fields, and unbind sets both fields back to null.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class EssenceFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.EssenceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_essence, "field 'rvEssence'");
    // findRequiredView fails with the quoted field name in its message if the id is not in the
    // layout, so both views must exist there.
    target.rvEssence = finder.castView(view, R.id.rv_essence, "field 'rvEssence'");
    view = finder.findRequiredView(source, R.id.srl_essence, "field 'srlEssence'");
    target.srlEssence = finder.castView(view, R.id.srl_essence, "field 'srlEssence'");
  }

  @Override public void unbind(T target) {
    target.rvEssence = null;
    target.srlEssence = null;
  }
}
