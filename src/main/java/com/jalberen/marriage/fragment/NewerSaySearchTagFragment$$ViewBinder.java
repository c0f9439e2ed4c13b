/*
 * Wires the three views of the hot-tag search screen into the fragment's fields and clears them
 * again. bind looks up each id in the given source, fails if one is missing, and casts it to the
 * field's type. unbind nulls the same three fields so the fragment holds no views once they are
 * torn down.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewerSaySearchTagFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.NewerSaySearchTagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name passed with each id is used in the error raised when that view is
    // absent or of the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.tf_search_tag, "field 'tfSearchTag'");
    target.tfSearchTag = finder.castView(view, R.id.tf_search_tag, "field 'tfSearchTag'");
    view = finder.findRequiredView(source, R.id.rv_essence_search, "field 'rvEssenceSearch'");
    target.rvEssenceSearch = finder.castView(view, R.id.rv_essence_search, "field 'rvEssenceSearch'");
    view = finder.findRequiredView(source, R.id.srl_essence_search, "field 'srlEssenceSearch'");
    target.srlEssenceSearch = finder.castView(view, R.id.srl_essence_search, "field 'srlEssenceSearch'");
  }

  @Override
  public void unbind(T target) {
    target.tfSearchTag = null;
    target.rvEssenceSearch = null;
    target.srlEssenceSearch = null;
  }
}
