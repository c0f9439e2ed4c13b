/*
 * Wires the forgot-password screen's views into the activity's fields and routes clicks from the
 * next button, the get-code button and the back button to the activity's single click(View)
 * handler. bind looks up and casts each view by id, and unbind clears the stored references again.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.button.TimeButton;

public class ForgotActivity$$ViewBinder<T extends ForgotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the described field if the id is not in the
    // layout, so a renamed or removed view shows up at bind time rather than as a null field
    // later.
    view = finder.findRequiredView(source, R.id.et_forgot_mobile, "field 'mEtFotgotMobile'");
    target.mEtFotgotMobile = (EditText) finder.castView(view, R.id.et_forgot_mobile, "field 'mEtFotgotMobile'");
    view = finder.findRequiredView(source, R.id.et_forgot_code, "field 'mEtFotgotCode'");
    target.mEtFotgotCode = (EditText) finder.castView(view, R.id.et_forgot_code, "field 'mEtFotgotCode'");
    view = finder.findRequiredView(source, R.id.btn_forgot_next, "field 'mBtnForgotNext' and method 'click'");
    target.mBtnForgotNext = (Button) finder.castView(view, R.id.btn_forgot_next, "field 'mBtnForgotNext'");
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so a fast double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbtn_forgot_getcode, "field 'tbtnForgotGetcode' and method 'click'");
    target.tbtnForgotGetcode = (TimeButton) finder.castView(view, R.id.tbtn_forgot_getcode, "field 'tbtnForgotGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button is bound only for its click listener and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ib_forgotpwd_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay attached to the views.
    target.mEtFotgotMobile = null;
    target.mEtFotgotCode = null;
    target.mBtnForgotNext = null;
    target.tbtnForgotGetcode = null;
  }
}
