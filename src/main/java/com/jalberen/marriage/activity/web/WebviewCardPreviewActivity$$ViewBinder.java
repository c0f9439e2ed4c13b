/*
 * Binds the six views of a WebviewCardPreviewActivity to its fields and releases them again. bind
 * looks up each view by id as required, so a missing id fails with an error that quotes the field
 * description. unbind nulls the same six fields in the same order.
 */
package com.jalberen.marriage.activity.web;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class WebviewCardPreviewActivity$$ViewBinder<T extends WebviewCardPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    target.fukeNetRefresh = finder.castView(view, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
    target.llNoNet = finder.castView(view, R.id.ll_no_net, "field 'llNoNet'");
    view = finder.findRequiredView(source, R.id.wb_client, "field 'wbClient'");
    target.wbClient = finder.castView(view, R.id.wb_client, "field 'wbClient'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse'");
    target.tvUse = finder.castView(view, R.id.tv_use, "field 'tvUse'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these drops the activity's references to the views. Code that runs afterwards must
    // null-check them, as the progress callback does for rlPro.
    target.fukeNetRefresh = null;
    target.llNoNet = null;
    target.wbClient = null;
    target.ibBack = null;
    target.rlPro = null;
    target.tvUse = null;
  }
}
