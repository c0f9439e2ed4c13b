/*
 * Connects BuildOrderActivity's view fields to the views in its layout through ButterKnife. bind
 * resolves each of the eleven ids against the source and stores the cast view in the field of the
 * same name. unbind clears those same eleven fields, so the two methods have to list the same
 * fields.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class BuildOrderActivity$$ViewBinder<T extends BuildOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with an error naming the quoted
   * field when the id is absent from the source. bind therefore has to run after the layout is in
   * place.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found View to the declared type of the field it is assigned to, so an
    // id that points at a different widget class fails here at bind time.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_cart_goods_photo, "field 'ivCartGoodsPhoto'");
    target.ivCartGoodsPhoto = finder.castView(view, R.id.iv_cart_goods_photo, "field 'ivCartGoodsPhoto'");
    view = finder.findRequiredView(source, R.id.tv_cart_item_name, "field 'tvCartItemName'");
    target.tvCartItemName = finder.castView(view, R.id.tv_cart_item_name, "field 'tvCartItemName'");
    view = finder.findRequiredView(source, R.id.iv_buy_page, "field 'ivBuyPage'");
    target.ivBuyPage = finder.castView(view, R.id.iv_buy_page, "field 'ivBuyPage'");
    view = finder.findRequiredView(source, R.id.rv_item_cart_count, "field 'rvItemCartCount'");
    target.rvItemCartCount = finder.castView(view, R.id.rv_item_cart_count, "field 'rvItemCartCount'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv_choose_time, "field 'ivChooseTime'");
    target.ivChooseTime = finder.castView(view, R.id.iv_choose_time, "field 'ivChooseTime'");
    view = finder.findRequiredView(source, R.id.rl_date_picker, "field 'rlDatePicker'");
    target.rlDatePicker = finder.castView(view, R.id.rl_date_picker, "field 'rlDatePicker'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.tv_text_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_text_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_meeting_time, "field 'tvMeetTime'");
    target.tvMeetTime = finder.castView(view, R.id.tv_meeting_time, "field 'tvMeetTime'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity stops holding references to
   * its views; fields the binder never set, such as the MapView, are left alone.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ivCartGoodsPhoto = null;
    target.tvCartItemName = null;
    target.ivBuyPage = null;
    target.rvItemCartCount = null;
    target.tvDate = null;
    target.ivChooseTime = null;
    target.rlDatePicker = null;
    target.btnConfirm = null;
    target.tvAddress = null;
    target.tvMeetTime = null;
  }
}
