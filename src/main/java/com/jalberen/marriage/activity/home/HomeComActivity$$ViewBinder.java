/*
 * Connects HomeComActivity's layout views to its fields and sends clicks on three views to its
 * onClick method. bind finds each view by id in source through the finder, casts it into the
 * matching target field, and attaches a DebouncingOnClickListener that forwards to target.onClick.
 * unbind clears the three fields that bind set. bind has to run after the layout is inflated,
 * because every lookup uses findRequiredView.
 */
package com.jalberen.marriage.activity.home;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.MyViewPager;

public class HomeComActivity$$ViewBinder<T extends HomeComActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_marriage_custom, "field 'tlMerrageCustom'");
    target.tlMerrageCustom = finder.castView(view, R.id.tl_marriage_custom, "field 'tlMerrageCustom'");
    view = finder.findRequiredView(source, R.id.vp_marriage_custom, "field 'vpMerrageCustom'");
    target.vpMerrageCustom = finder.castView(view, R.id.vp_marriage_custom, "field 'vpMerrageCustom'");
    // The favourite icon is stored in a field and also given a listener, so the same view instance
    // is used for both.
    view = finder.findRequiredView(source, R.id.iv_soucang, "field 'ivSoucang' and method 'onClick'");
    target.ivSoucang = finder.castView(view, R.id.iv_soucang, "field 'ivSoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and share views only get listeners and are not stored in any field, which is why
    // unbind does not clear them.
    view = finder.findRequiredView(source, R.id.iv_marriage_custom_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls only the fields; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tlMerrageCustom = null;
    target.vpMerrageCustom = null;
    target.ivSoucang = null;
  }
}
