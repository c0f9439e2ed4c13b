/*
 * Binds the new-password screen to SetPasswordActivity. It stores the password field, the confirm
 * button and the eye button. It sends confirm clicks to makeSure and back-button clicks to ibBack
 * through debounced listeners, and unbind clears the three fields.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forgot_setpwd, "field 'mEtSetPwd'");
    target.mEtSetPwd = finder.castView(view, R.id.et_forgot_setpwd, "field 'mEtSetPwd'");
    // The confirm button is both stored in mbtnSure and given the makeSure listener.
    view = finder.findRequiredView(source, R.id.btn_forgot_setpwd_sure, "field 'mbtnSure' and method 'makeSure'");
    target.mbtnSure = finder.castView(view, R.id.btn_forgot_setpwd_sure, "field 'mbtnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeSure();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_forgot_biyan, "field 'ibForgotBiyan'");
    target.ibForgotBiyan = finder.castView(view, R.id.ib_forgot_biyan, "field 'ibForgotBiyan'");
    // The back button has no field; it only gets a listener, so unbind leaves it untouched.
    view = finder.findRequiredView(source, R.id.ib_loginsetpwd_back, "method 'ibBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtSetPwd = null;
    target.mbtnSure = null;
    target.ibForgotBiyan = null;
  }
}
