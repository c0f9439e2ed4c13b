/*
 * Binds the butler reservation screen's twelve views for ButterKnife. bind looks up each one by id
 * in the source and casts it into the activity's matching field, so the activity can use them once
 * binding is done. unbind sets the same twelve fields back to null. No click handlers are attached
 * here; the activity sets its own listeners.
 */
package com.jalberen.marriage.activity.bulter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class BulterOrderActivity$$ViewBinder<T extends com.jalberen.marriage.activity.bulter.BulterOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout, so every id listed here
   * must exist in it; the quoted text names the field for that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_commodity, "field 'rlCommdity'");
    target.rlCommdity = finder.castView(view, R.id.rl_commodity, "field 'rlCommdity'");
    view = finder.findRequiredView(source, R.id.rl_date_picker, "field 'rlDatePicker'");
    target.rlDatePicker = finder.castView(view, R.id.rl_date_picker, "field 'rlDatePicker'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The confirm button's layout id differs from its field name, so this is the place to look
    // when renaming either one.
    view = finder.findRequiredView(source, R.id.btn_confirm_sure, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm_sure, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.iv_commodity, "field 'ivCommodity'");
    target.ivCommodity = finder.castView(view, R.id.iv_commodity, "field 'ivCommodity'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The map view is bound into mvBaidu here, while the activity also looks up the same id with
    // findViewById into its own field, so two fields point at one view.
    view = finder.findRequiredView(source, R.id.mv_baidu, "field 'mvBaidu'");
    target.mvBaidu = finder.castView(view, R.id.mv_baidu, "field 'mvBaidu'");
    view = finder.findRequiredView(source, R.id.tv_meeting_time, "field 'tvMeetingTime'");
    target.tvMeetingTime = finder.castView(view, R.id.tv_meeting_time, "field 'tvMeetingTime'");
    view = finder.findRequiredView(source, R.id.iv_choose_time, "field 'ivChooseTime'");
    target.ivChooseTime = finder.castView(view, R.id.iv_choose_time, "field 'ivChooseTime'");
    view = finder.findRequiredView(source, R.id.tv_text_address, "field 'tvTextAddress'");
    target.tvTextAddress = finder.castView(view, R.id.tv_text_address, "field 'tvTextAddress'");
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order, so the activity stops holding
   * references to its views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.rlCommdity = null;
    target.rlDatePicker = null;
    target.tvDate = null;
    target.btnConfirm = null;
    target.ivCommodity = null;
    target.tvName = null;
    target.tvPrice = null;
    target.mvBaidu = null;
    target.tvMeetingTime = null;
    target.ivChooseTime = null;
    target.tvTextAddress = null;
  }
}
