/*
 * Binds ModifyActivity's views by id into its fields, attaches debounced click handlers that call
 * getCode and makeSure, and nulls the same nine fields on unbind. Each lookup uses
 * findRequiredView, so a missing id fails binding with the quoted field name. castView converts
 * each view to the type its field declares.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class ModifyActivity$$ViewBinder<T extends ModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_modifypwd_code_line, "field 'tvUserModifypwdCodeLine'");
    target.tvUserModifypwdCodeLine = finder.castView(view, R.id.tv_user_modifypwd_code_line, "field 'tvUserModifypwdCodeLine'");
    // The get-code view is stored in a field and also given a click listener, so its description
    // names both bindings for the error message.
    view = finder.findRequiredView(source, R.id.tv_user_modifypwd_getcode, "field 'tvUserModifypwdGetcode' and method 'getCode'");
    target.tvUserModifypwdGetcode = finder.castView(view, R.id.tv_user_modifypwd_getcode, "field 'tvUserModifypwdGetcode'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getCode();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_login_mid, "field 'llLoginMid'");
    target.llLoginMid = finder.castView(view, R.id.ll_login_mid, "field 'llLoginMid'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_user_modifypwd_mobile, "field 'etUserModifypwdMobile'");
    target.etUserModifypwdMobile = finder.castView(view, R.id.et_user_modifypwd_mobile, "field 'etUserModifypwdMobile'");
    view = finder.findRequiredView(source, R.id.et_user_modifypwd_captcha, "field 'etUserModifypwdCaptcha'");
    target.etUserModifypwdCaptcha = finder.castView(view, R.id.et_user_modifypwd_captcha, "field 'etUserModifypwdCaptcha'");
    view = finder.findRequiredView(source, R.id.et_user_modifypwd_newpwd, "field 'etUserModifypwdNewpwd'");
    target.etUserModifypwdNewpwd = finder.castView(view, R.id.et_user_modifypwd_newpwd, "field 'etUserModifypwdNewpwd'");
    // The confirm button is stored in btnUserModifypwdSure and bound to makeSure, which also runs
    // its own ButtonUtils.isValidClick check on top of this debounce.
    view = finder.findRequiredView(source, R.id.btn_user_modifypwd_sure, "field 'btnUserModifypwdSure' and method 'makeSure'");
    target.btnUserModifypwdSure = finder.castView(view, R.id.btn_user_modifypwd_sure, "field 'btnUserModifypwdSure'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.makeSure();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_modifypwd_biyan, "field 'ibModifypwdBiyan'");
    target.ibModifypwdBiyan = finder.castView(view, R.id.ib_modifypwd_biyan, "field 'ibModifypwdBiyan'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvUserModifypwdCodeLine = null;
    target.tvUserModifypwdGetcode = null;
    target.llLoginMid = null;
    target.title = null;
    target.etUserModifypwdMobile = null;
    target.etUserModifypwdCaptcha = null;
    target.etUserModifypwdNewpwd = null;
    target.btnUserModifypwdSure = null;
    target.ibModifypwdBiyan = null;
  }
}
