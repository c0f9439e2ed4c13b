/*
 * Binds the registration screen's views and clicks to RegisterActivity. bind looks up each view id
 * in the source and stores the cast view in the activity's field. It routes the clicks on four
 * views to regist, getCode, back and look through debounced listeners. unbind clears the six
 * stored fields.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.button.TimeButton;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout loaded by RegisterActivity must contain each of
    // these ids.
    view = finder.findRequiredView(source, R.id.et_regist_mobile, "field 'mEtRegistMobile'");
    target.mEtRegistMobile = finder.castView(view, R.id.et_regist_mobile, "field 'mEtRegistMobile'");
    view = finder.findRequiredView(source, R.id.et_regist_code, "field 'mEtRegistCode'");
    target.mEtRegistCode = finder.castView(view, R.id.et_regist_code, "field 'mEtRegistCode'");
    view = finder.findRequiredView(source, R.id.et_regist_setpwd, "field 'mEtRegistSetPassword'");
    target.mEtRegistSetPassword = finder.castView(view, R.id.et_regist_setpwd, "field 'mEtRegistSetPassword'");
    // The looked-up view is both stored in mBtnRegist and given the click listener, so the field
    // and the listener always refer to the same view.
    view = finder.findRequiredView(source, R.id.btn_regist_regist, "field 'mBtnRegist' and method 'regist'");
    target.mBtnRegist = finder.castView(view, R.id.btn_regist_regist, "field 'mBtnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_regist_biyan, "field 'ibRegistBiyan'");
    target.ibRegistBiyan = finder.castView(view, R.id.ib_regist_biyan, "field 'ibRegistBiyan'");
    view = finder.findRequiredView(source, R.id.tv_regist_getcode, "field 'mTvRegistGetCode' and method 'getCode'");
    target.mTvRegistGetCode = finder.castView(view, R.id.tv_regist_getcode, "field 'mTvRegistGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // This view and the one for tv_regist_look are only looked up to attach a listener; no field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_regist_haveaccount, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist_look, "method 'look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look();
      }
    });
  }

  /**
   * Only the fields are set to null here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mEtRegistMobile = null;
    target.mEtRegistCode = null;
    target.mEtRegistSetPassword = null;
    target.mBtnRegist = null;
    target.ibRegistBiyan = null;
    target.mTvRegistGetCode = null;
  }
}
