/*
 * Connects the views of the schedule detail layout to the activity's fields and sends clicks on
 * six of those views to the activity's single onClick(View). bind looks up each id in the source
 * with findRequiredView, then casts the view to the field's type with castView and assigns it to
 * the target. Clicks on the back icon, date editor, confirm, delete, time row and contact views
 * get a debouncing listener. unbind sets the same fields back to null, so it must run only after
 * bind.
 */
package com.jalberen.marriage.calendar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

/**
 * The generic bound lets a subclass of SucheduleDetailActivity reuse this binder, and the fields
 * it assigns cannot be private because they are written directly.
 */
public class SucheduleDetailActivity$$ViewBinder<T extends SucheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so after a field is cast, that same reference receives
    // the click listener when the view has one.
    View view;
    // findRequiredView fails, with the quoted description in its message, if the layout has no
    // view with this id. Every id here must therefore exist in the activity's content before bind
    // runs.
    view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onClick'");
    target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'");
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and turns
    // it back on at the next main-thread pass. A quick double tap on this view or any other bound
    // view therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same target.onClick, which has to tell them apart by
        // the clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year_todo, "field 'tvYearTodo'");
    target.tvYearTodo = finder.castView(view, R.id.tv_year_todo, "field 'tvYearTodo'");
    view = finder.findRequiredView(source, R.id.rv_suchedle_top, "field 'rvSuchedleTop'");
    target.rvSuchedleTop = finder.castView(view, R.id.rv_suchedle_top, "field 'rvSuchedleTop'");
    view = finder.findRequiredView(source, R.id.edit_date, "field 'editDate' and method 'onClick'");
    target.editDate = finder.castView(view, R.id.edit_date, "field 'editDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_suchedule_top, "field 'rlSucheduleTop'");
    target.rlSucheduleTop = finder.castView(view, R.id.rl_suchedule_top, "field 'rlSucheduleTop'");
    view = finder.findRequiredView(source, R.id.tv_hide_or_show, "field 'tvHideOrShow'");
    target.tvHideOrShow = finder.castView(view, R.id.tv_hide_or_show, "field 'tvHideOrShow'");
    view = finder.findRequiredView(source, R.id.et_suchedule_name, "field 'etSucheduleName'");
    target.etSucheduleName = finder.castView(view, R.id.et_suchedule_name, "field 'etSucheduleName'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tf_recommend_tag, "field 'tfRecommendTag'");
    target.tfRecommendTag = finder.castView(view, R.id.tf_recommend_tag, "field 'tfRecommendTag'");
    view = finder.findRequiredView(source, R.id.ll_hide, "field 'llHide'");
    target.llHide = finder.castView(view, R.id.ll_hide, "field 'llHide'");
    view = finder.findRequiredView(source, R.id.tv_beizhu, "field 'tvBeizhu'");
    target.tvBeizhu = finder.castView(view, R.id.tv_beizhu, "field 'tvBeizhu'");
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.et_beizhu, "field 'etBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_lianxiren, "field 'tvLianxiren'");
    target.tvLianxiren = finder.castView(view, R.id.tv_lianxiren, "field 'tvLianxiren'");
    view = finder.findRequiredView(source, R.id.et_lianxiren, "field 'etLianxiren'");
    target.etLianxiren = finder.castView(view, R.id.et_lianxiren, "field 'etLianxiren'");
    view = finder.findRequiredView(source, R.id.tv_lianxiren_call, "field 'tvLianxirenCall'");
    target.tvLianxirenCall = finder.castView(view, R.id.tv_lianxiren_call, "field 'tvLianxirenCall'");
    view = finder.findRequiredView(source, R.id.et_lianxiren_call, "field 'etLianxirenCall'");
    target.etLianxirenCall = finder.castView(view, R.id.et_lianxiren_call, "field 'etLianxirenCall'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'etTime'");
    target.etTime = finder.castView(view, R.id.et_time, "field 'etTime'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sucheduel_time, "field 'rlSucheduelTime' and method 'onClick'");
    target.rlSucheduelTime = finder.castView(view, R.id.rl_sucheduel_time, "field 'rlSucheduelTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_middle_line, "field 'tvMiddleLine'");
    target.tvMiddleLine = finder.castView(view, R.id.tv_middle_line, "field 'tvMiddleLine'");
    // tv_contact gets a click listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.icBack = null;
    target.tvYearTodo = null;
    target.rvSuchedleTop = null;
    target.editDate = null;
    target.rlSucheduleTop = null;
    target.tvHideOrShow = null;
    target.etSucheduleName = null;
    target.tvRecommend = null;
    target.tfRecommendTag = null;
    target.llHide = null;
    target.tvBeizhu = null;
    target.etBeizhu = null;
    target.tvLianxiren = null;
    target.etLianxiren = null;
    target.tvLianxirenCall = null;
    target.etLianxirenCall = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.tvTime = null;
    target.etTime = null;
    target.tvSure = null;
    target.tvDelete = null;
    target.rlSucheduelTime = null;
    target.tvMiddleLine = null;
  }
}
