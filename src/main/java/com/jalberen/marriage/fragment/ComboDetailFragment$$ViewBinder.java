/*
 * Binds ComboDetailFragment's WebView field and progress layout from the ids wb_client and rl_pro,
 * failing when either is missing. unbind resets both fields to null, which the fragment's progress
 * callback checks for.
 */
package com.jalberen.marriage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class ComboDetailFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.ComboDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_client, "field 'wbClient'");
    target.wbClient = finder.castView(view, R.id.wb_client, "field 'wbClient'");
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
  }

  @Override public void unbind(T target) {
    target.wbClient = null;
    target.rlPro = null;
  }
}
