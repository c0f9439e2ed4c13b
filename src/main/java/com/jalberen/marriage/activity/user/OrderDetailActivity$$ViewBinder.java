/*
 * Binds each view that OrderDetailActivity uses to its field and later clears those fields. bind
 * looks every view up by resource id in the source and casts it to the field's type, so a layout
 * without one of these ids fails at bind time, and the quoted field name identifies which one.
 * unbind sets the same eight fields to null, so it belongs after the activity no longer needs its
 * views.
 */
package com.jalberen.marriage.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class OrderDetailActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are separate steps so that a view of the wrong widget type is also reported
    // against the same id and field name.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_meet_top, "field 'llMeetTop'");
    target.llMeetTop = finder.castView(view, R.id.ll_meet_top, "field 'llMeetTop'");
    view = finder.findRequiredView(source, R.id.rv_cart, "field 'rvCart'");
    target.rvCart = finder.castView(view, R.id.rv_cart, "field 'rvCart'");
    view = finder.findRequiredView(source, R.id.btn_edit_cart_giveup, "field 'btnEditCartGiveup'");
    target.btnEditCartGiveup = finder.castView(view, R.id.btn_edit_cart_giveup, "field 'btnEditCartGiveup'");
    view = finder.findRequiredView(source, R.id.btn_edit_cart_bulter, "field 'btnEditCartBulter'");
    target.btnEditCartBulter = finder.castView(view, R.id.btn_edit_cart_bulter, "field 'btnEditCartBulter'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.empty_order, "field 'emptyOrder'");
    target.emptyOrder = finder.castView(view, R.id.empty_order, "field 'emptyOrder'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's view fields are all null, and any code that still reads them gets
    // null rather than a stale view.
    target.title = null;
    target.llMeetTop = null;
    target.rvCart = null;
    target.btnEditCartGiveup = null;
    target.btnEditCartBulter = null;
    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.emptyOrder = null;
  }
}
