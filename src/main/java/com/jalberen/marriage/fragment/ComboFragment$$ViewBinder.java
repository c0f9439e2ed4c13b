/*
 * Binds ComboFragment's RecyclerView and refresh layout from the ids rv_combo and srl_combo,
 * failing when either is missing. unbind sets both fields back to null once the view is gone.
 */
package com.jalberen.marriage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class ComboFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.ComboFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_combo, "field 'rvCombo'");
    target.rvCombo = finder.castView(view, R.id.rv_combo, "field 'rvCombo'");
    view = finder.findRequiredView(source, R.id.srl_combo, "field 'srlCombo'");
    target.srlCombo = finder.castView(view, R.id.srl_combo, "field 'srlCombo'");
  }

  @Override public void unbind(T target) {
    target.rvCombo = null;
    target.srlCombo = null;
  }
}
