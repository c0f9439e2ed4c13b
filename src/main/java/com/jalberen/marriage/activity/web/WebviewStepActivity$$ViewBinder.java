/*
 * Fills the four view fields of a WebviewStepActivity from the layout source by id and casts each
 * to its field's type. It also wires the leftImgBtn view to the activity's onClick. On unbind the
 * four fields are set back to null.
 */
package com.jalberen.marriage.activity.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;

public class WebviewStepActivity$$ViewBinder<T extends WebviewStepActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_client, "field 'wbClient'");
    target.wbClient = finder.<ObservableWebView>castView(view, R.id.wb_client, "field 'wbClient'");
    view = finder.findRequiredView(source, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    target.fukeNetRefresh = finder.<TextView>castView(view, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
    target.llNoNet = finder.<LinearLayout>castView(view, R.id.ll_no_net, "field 'llNoNet'");
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.<RelativeLayout>castView(view, R.id.rl_pro, "field 'rlPro'");
    // leftImgBtn is looked up only so a listener can be attached, so it is not stored in a field;
    // the quoted text names the method in the error thrown when the view is absent.
    view = finder.findRequiredView(source, R.id.leftImgBtn, "method 'onClick'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the four fields so the activity no longer holds its view references.
    target.wbClient = null;
    target.fukeNetRefresh = null;
    target.llNoNet = null;
    target.rlPro = null;
  }
}
