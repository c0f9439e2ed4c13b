/*
 * Wires the wedding budget screen to its views for ButterKnife. bind looks up the title bar and
 * the budget input by id and casts each into the activity's field, then gives the calculate button
 * a debounced click handler that calls the activity's onClick. unbind clears the two fields again.
 */
package com.jalberen.marriage.activity.budget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class WeddingBudgetActivity$$ViewBinder<T extends com.jalberen.marriage.activity.budget.WeddingBudgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_budget, "field 'etBudget'");
    target.etBudget = finder.castView(view, R.id.et_budget, "field 'etBudget'");
    // The calculate button is not stored in a field, so unbind has nothing to clear for it; only
    // the listener holds the target.
    view = finder.findRequiredView(source, R.id.tvCalculate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.etBudget = null;
  }
}
