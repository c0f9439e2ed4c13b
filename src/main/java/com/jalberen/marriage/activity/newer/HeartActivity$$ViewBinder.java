/*
 * Attaches the title bar, RecyclerView and SwipeRefreshLayout of HeartActivity's layout to its
 * three fields, failing if any id is missing; unbind nulls the same three fields.
 */
package com.jalberen.marriage.activity.newer;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class HeartActivity$$ViewBinder<T extends HeartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_heart, "field 'rvHeart'");
    target.rvHeart = finder.castView(view, R.id.rv_heart, "field 'rvHeart'");
    view = finder.findRequiredView(source, R.id.srl_heart, "field 'srlHeart'");
    target.srlHeart = finder.castView(view, R.id.srl_heart, "field 'srlHeart'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvHeart = null;
    target.srlHeart = null;
  }
}
