/*
 * Wires ChoicePayActivity's layout views into its fields and routes their clicks to its onClick.
 * bind looks up six views by id, casts each to its field's type and stores it. The three payment
 * options and the confirm button also get a click listener that forwards to target.onClick, so
 * selection and confirmation are both handled in one switch. unbind clears the same six fields.
 */
package com.jalberen.marriage.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class ChoicePayActivity$$ViewBinder<T extends ChoicePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay' and method 'onClick'");
    target.tvAliPay = finder.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap on an option or the confirm button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay' and method 'onClick'");
    target.tvWxPay = finder.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinlian_pay, "field 'tvYinlianPay' and method 'onClick'");
    target.tvYinlianPay = finder.castView(view, R.id.tv_yinlian_pay, "field 'tvYinlianPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_pay, "field 'btnConfirmPay' and method 'onClick'");
    target.btnConfirmPay = finder.castView(view, R.id.btn_confirm_pay, "field 'btnConfirmPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after unbinding; the
   * click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvOrderPrice = null;
    target.tvAliPay = null;
    target.tvWxPay = null;
    target.tvYinlianPay = null;
    target.btnConfirmPay = null;
  }
}
