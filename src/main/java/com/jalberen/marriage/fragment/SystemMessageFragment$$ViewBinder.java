/*
 * Looks up three views by resource id in the given source, casts each to its field's type and
 * stores it on the fragment; unbind clears the same three fields. With ButterKnife's finder, a
 * missing id or a view of another type fails during bind, and the quoted text names the field in
 * that error.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_system_message, "field 'rvSystemMessage'");
    target.rvSystemMessage = (RecyclerView) finder.castView(view, R.id.rv_system_message, "field 'rvSystemMessage'");
    view = finder.findRequiredView(source, R.id.srl_system_message, "field 'srlSystemMessage'");
    target.srlSystemMessage = (SwipeRefreshLayout) finder.castView(view, R.id.srl_system_message, "field 'srlSystemMessage'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = (RelativeLayout) finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the fragment keeps no view references after
    // unbinding.
    target.rvSystemMessage = null;
    target.srlSystemMessage = null;
    target.mRlEmpty = null;
  }
}
