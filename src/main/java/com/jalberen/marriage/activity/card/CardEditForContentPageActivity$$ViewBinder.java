/*
 * Wires the activity's title bar and card view fields to the views with matching ids in the given
 * source, requiring each view to exist, and clears both fields again when unbound.
 */
package com.jalberen.marriage.activity.card;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.photoview.CardView;

public class CardEditForContentPageActivity$$ViewBinder<T extends CardEditForContentPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the activity is unbound.
    target.title = null;
    target.cardView = null;
  }
}
