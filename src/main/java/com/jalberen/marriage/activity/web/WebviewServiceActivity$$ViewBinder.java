/*
 * Fills the five view fields of a WebviewServiceActivity by looking up each layout id in the given
 * source and casting the result to the field's type. On unbind it sets the same fields back to
 * null. The activity reads these fields, so bind has to run before any of them is touched.
 */
package com.jalberen.marriage.activity.web;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;

public class WebviewServiceActivity$$ViewBinder<T extends WebviewServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused: each lookup result is cast and stored before the next lookup
    // overwrites it.
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error; castView fails the same way if the view is not the field's type.
    view = finder.findRequiredView(source, R.id.wb_client, "field 'wbClient'");
    target.wbClient = finder.<ObservableWebView>castView(view, R.id.wb_client, "field 'wbClient'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ibBack = finder.<ImageButton>castView(view, R.id.ib_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    target.fukeNetRefresh = finder.<TextView>castView(view, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
    target.llNoNet = finder.<LinearLayout>castView(view, R.id.ll_no_net, "field 'llNoNet'");
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.<RelativeLayout>castView(view, R.id.rl_pro, "field 'rlPro'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views, so any use of them after
    // unbind finds null.
    target.wbClient = null;
    target.ibBack = null;
    target.fukeNetRefresh = null;
    target.llNoNet = null;
    target.rlPro = null;
  }
}
