/*
 * Wires the cart screen's view fields to the views in its layout and clears them again. bind looks
 * up each id in source through the finder and casts the found view to the type of the matching
 * field in CartActivity. unbind sets the same eleven fields back to null. bind has to run before
 * the activity reads any of these fields, and the fields listed here must match the @Bind
 * annotations on the activity.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class CartActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.CartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view and then assigns the
    // cast result, so a field is set only once its view has been found.
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id. A
    // removed or renamed id therefore shows up as soon as bind runs, not later as a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView fails, again naming the field, when the view in the layout is not of the field's
    // declared type, for example if the title bar view were swapped for another class.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_cart, "field 'rvCart'");
    target.rvCart = finder.castView(view, R.id.rv_cart, "field 'rvCart'");
    view = finder.findRequiredView(source, R.id.ll_login_mid, "field 'llLoginMid'");
    target.llLoginMid = finder.castView(view, R.id.ll_login_mid, "field 'llLoginMid'");
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll'");
    target.cbSelectAll = finder.castView(view, R.id.cb_select_all, "field 'cbSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_totprice_name, "field 'tvTotpriceName'");
    target.tvTotpriceName = finder.castView(view, R.id.tv_totprice_name, "field 'tvTotpriceName'");
    view = finder.findRequiredView(source, R.id.rl_user_cart, "field 'rlUserCart'");
    target.rlUserCart = finder.castView(view, R.id.rl_user_cart, "field 'rlUserCart'");
    view = finder.findRequiredView(source, R.id.tv_edit_cart, "field 'tvEditCart'");
    target.tvEditCart = finder.castView(view, R.id.tv_edit_cart, "field 'tvEditCart'");
    view = finder.findRequiredView(source, R.id.btn_cart_meet_test, "field 'btnCartMeetTest'");
    target.btnCartMeetTest = finder.castView(view, R.id.btn_cart_meet_test, "field 'btnCartMeetTest'");
    view = finder.findRequiredView(source, R.id.tv_cart_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_cart_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views. Any code that reads
    // them after unbind sees null.
    target.title = null;
    target.rvCart = null;
    target.llLoginMid = null;
    target.cbSelectAll = null;
    target.tvAll = null;
    target.tvTotpriceName = null;
    target.rlUserCart = null;
    target.tvEditCart = null;
    target.btnCartMeetTest = null;
    target.tvTotalPrice = null;
    target.rlEmpty = null;
  }
}
