/*
 * Looks up each view the collect screen needs by its id in the source, casts it to the field's
 * type and stores it on the target activity. unbind clears the same five fields so the activity no
 * longer holds those views.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.vp_user_collect, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp_user_collect, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.rg_collect_titles, "field 'rgCollectTitles'");
    target.rgCollectTitles = finder.castView(view, R.id.rg_collect_titles, "field 'rgCollectTitles'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared; listeners the activity attached stay on the
    // views.
    target.title = null;
    target.mVp = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.rgCollectTitles = null;
  }
}
