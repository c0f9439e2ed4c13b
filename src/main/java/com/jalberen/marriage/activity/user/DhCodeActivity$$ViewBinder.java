/*
 * Connects the three layout views of DhCodeActivity to its fields. bind finds each required view
 * by resource id, casts it to the field's declared type and stores it in the field. unbind sets
 * all three fields back to null. Each description string names the field the lookup fills.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class DhCodeActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.DhCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_get_qr_code, "field 'etGetQrCode'");
    target.etGetQrCode = finder.castView(view, R.id.et_get_qr_code, "field 'etGetQrCode'");
    view = finder.findRequiredView(source, R.id.btn_code_sure, "field 'btnCodeSure'");
    target.btnCodeSure = finder.castView(view, R.id.btn_code_sure, "field 'btnCodeSure'");
  }

  /**
   * Must clear every field that bind sets, so any view added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.etGetQrCode = null;
    target.btnCodeSure = null;
  }
}
