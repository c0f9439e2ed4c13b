/*
 * Connects MeikeDetailActivity's view fields and click handlers to a layout, and releases those
 * fields again. bind looks up each required view in source by id, casts it to the field's declared
 * type, and stores it on the target. The quoted descriptions name the field or method that needs
 * the view, for use in lookup or cast errors. Three views get debounced click listeners: two
 * forward to onClick(View) and one forwards to the no-argument onClick(). unbind clears the same
 * fields that bind filled.
 */
package com.jalberen.marriage.activity.meike;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class MeikeDetailActivity$$ViewBinder<T extends MeikeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids makes findRequiredView fail
   * instead of leaving a field null. The close button is only stored here; its listener is
   * attached in initView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_share_number, "field 'tvShareNumber'");
    target.tvShareNumber = finder.castView(view, R.id.tv_share_number, "field 'tvShareNumber'");
    view = finder.findRequiredView(source, R.id.tv_appraise_number, "field 'tvAppraiseNumber'");
    target.tvAppraiseNumber = finder.castView(view, R.id.tv_appraise_number, "field 'tvAppraiseNumber'");
    // The appraise icon is both stored and clickable. Its click passes the view to onClick(View),
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.iv_appraise, "field 'ivAppraise' and method 'onClick'");
    target.ivAppraise = finder.castView(view, R.id.iv_appraise, "field 'ivAppraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
    target.llDesc = finder.castView(view, R.id.ll_desc, "field 'llDesc'");
    view = finder.findRequiredView(source, R.id.tv_meike_counter, "field 'tvMeikeCoUnter'");
    target.tvMeikeCoUnter = finder.castView(view, R.id.tv_meike_counter, "field 'tvMeikeCoUnter'");
    view = finder.findRequiredView(source, R.id.tv_meike_coUnter_title, "field 'tvMeikeCounter_title'");
    target.tvMeikeCounter_title = finder.castView(view, R.id.tv_meike_coUnter_title, "field 'tvMeikeCounter_title'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // The goods-detail text goes to the parameterless onClick(), not the id switch, so it needs no
    // case there.
    view = finder.findRequiredView(source, R.id.tv_meike_detail, "field 'tvMeikeDetail' and method 'onClick'");
    target.tvMeikeDetail = finder.castView(view, R.id.tv_meike_detail, "field 'tvMeikeDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The share icon has no field and only gets a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields bind assigned; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvShareNumber = null;
    target.tvAppraiseNumber = null;
    target.ivAppraise = null;
    target.llDesc = null;
    target.tvMeikeCoUnter = null;
    target.tvMeikeCounter_title = null;
    target.rlTitle = null;
    target.tvMeikeDetail = null;
  }
}
