/*
 * Binds TopicNewerSayActivity's back button, post list, refresh layout and publish button into its
 * fields. Each id is looked up and cast the same way as for the send screen, ivBack and ivFabu
 * forward debounced clicks to target.onClick, and unbind nulls all four fields.
 */
package com.jalberen.marriage.activity.newer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class TopicNewerSayActivity$$ViewBinder<T extends TopicNewerSayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvHomeCombo and srlHomeCombo get no listener here; the activity attaches its own scroll,
    // item and refresh listeners in initView.
    view = finder.findRequiredView(source, R.id.rv_home_combo, "field 'rvHomeCombo'");
    target.rvHomeCombo = finder.castView(view, R.id.rv_home_combo, "field 'rvHomeCombo'");
    view = finder.findRequiredView(source, R.id.srl_home_combo, "field 'srlHomeCombo'");
    target.srlHomeCombo = finder.castView(view, R.id.srl_home_combo, "field 'srlHomeCombo'");
    view = finder.findRequiredView(source, R.id.iv_fabu, "field 'ivFabu' and method 'onClick'");
    target.ivFabu = finder.castView(view, R.id.iv_fabu, "field 'ivFabu'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rvHomeCombo = null;
    target.srlHomeCombo = null;
    target.ivFabu = null;
  }
}
