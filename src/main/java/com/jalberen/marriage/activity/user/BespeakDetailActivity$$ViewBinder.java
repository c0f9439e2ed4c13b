/*
 * Binds the seven view fields of a BespeakDetailActivity to views found in the given source by
 * resource id, and clears them again on unbind. Each field is filled by a lookup followed by a
 * cast to the field's declared type, so bind must run before the activity reads any of these
 * fields.
 */
package com.jalberen.marriage.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class BespeakDetailActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.BespeakDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // and castView fails likewise when the view is not of the field's type, so a layout mismatch
    // shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_meet_for_bulter, "field 'tvMeetForBulter'");
    target.tvMeetForBulter = finder.castView(view, R.id.tv_meet_for_bulter, "field 'tvMeetForBulter'");
    view = finder.findRequiredView(source, R.id.tv_meet_bulter_date, "field 'tvMeetBulterDate'");
    target.tvMeetBulterDate = finder.castView(view, R.id.tv_meet_bulter_date, "field 'tvMeetBulterDate'");
    view = finder.findRequiredView(source, R.id.ll_meet_top, "field 'llMeetTop'");
    target.llMeetTop = finder.castView(view, R.id.ll_meet_top, "field 'llMeetTop'");
    view = finder.findRequiredView(source, R.id.rv_cart, "field 'rvCart'");
    target.rvCart = finder.castView(view, R.id.rv_cart, "field 'rvCart'");
    view = finder.findRequiredView(source, R.id.btn_edit_cart_giveup, "field 'btnEditCartGiveup'");
    target.btnEditCartGiveup = finder.castView(view, R.id.btn_edit_cart_giveup, "field 'btnEditCartGiveup'");
    view = finder.findRequiredView(source, R.id.btn_edit_cart_bulter, "field 'btnEditCartBulter'");
    target.btnEditCartBulter = finder.castView(view, R.id.btn_edit_cart_bulter, "field 'btnEditCartBulter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views; reading any of them
    // after this yields null.
    target.title = null;
    target.tvMeetForBulter = null;
    target.tvMeetBulterDate = null;
    target.llMeetTop = null;
    target.rvCart = null;
    target.btnEditCartGiveup = null;
    target.btnEditCartBulter = null;
  }
}
