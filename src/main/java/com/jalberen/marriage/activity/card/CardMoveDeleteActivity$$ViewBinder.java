/*
 * Binds the three views in CardMoveDeleteActivity's layout to the activity's fields and clears
 * them again; bind must run before the activity uses those fields, and unbind drops the
 * references.
 */
package com.jalberen.marriage.activity.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class CardMoveDeleteActivity$$ViewBinder<T extends com.jalberen.marriage.activity.card.CardMoveDeleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field name is what
    // that error reports.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rvCardList'");
    target.rvCardList = finder.castView(view, R.id.rv_card_list, "field 'rvCardList'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvPrompt = null;
    target.rvCardList = null;
  }
}
