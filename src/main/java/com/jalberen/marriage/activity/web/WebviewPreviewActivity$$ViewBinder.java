/*
 * Binds the five views that WebviewPreviewActivity uses: bind finds each required id in source,
 * casts it to the field's type and stores it, and unbind sets the same five fields back to null.
 * None of these views gets a listener from the binder, so the activity attaches its own in
 * initView.
 */
package com.jalberen.marriage.activity.web;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class WebviewPreviewActivity$$ViewBinder<T extends WebviewPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_client, "field 'wbClient'");
    target.wbClient = finder.castView(view, R.id.wb_client, "field 'wbClient'");
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  /**
   * Once unbind runs, rlPro is null, which is why the activity's progress callback checks it
   * before hiding it.
   */
  @Override
  public void unbind(T target) {
    target.wbClient = null;
    target.rlPro = null;
    target.title = null;
    target.ivShare = null;
    target.rlTitle = null;
  }
}
