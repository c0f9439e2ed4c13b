/*
 * Connects CardListActivity's three annotated view fields and its reply button to the inflated
 * layout: bind looks up each required view by id and casts it into the target field, and unbind
 * sets those fields back to null.
 */
package com.jalberen.marriage.activity.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_card_template, "field 'rvCardTemplate'");
    target.rvCardTemplate = finder.castView(view, R.id.rv_card_template, "field 'rvCardTemplate'");
    view = finder.findRequiredView(source, R.id.srl_card_template, "field 'srlCardTemplate'");
    target.srlCardTemplate = finder.castView(view, R.id.srl_card_template, "field 'srlCardTemplate'");
    // The reply view gets no field, only a debouncing listener that forwards to target.onClick, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_card_reply, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvCardTemplate = null;
    target.srlCardTemplate = null;
  }
}
