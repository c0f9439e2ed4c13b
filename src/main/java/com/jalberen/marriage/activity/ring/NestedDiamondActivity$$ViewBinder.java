/*
 * Connects a NestedDiamondActivity to its layout. bind looks up each required view by id, casts it
 * into the matching field of the target, and gives the back button a debounced click handler that
 * calls the target's onClick. unbind clears those fields again. bind needs the target's views to
 * be in place, and unbind leaves the click listener on the back view.
 */
package com.jalberen.marriage.activity.ring;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class NestedDiamondActivity$$ViewBinder<T extends NestedDiamondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is absent from source, so
    // each id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.indicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.indicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_meike, "field 'tabVp'");
    target.tabVp = finder.castView(view, R.id.vp_meike, "field 'tabVp'");
    view = finder.findRequiredView(source, R.id.main_content_frame_parent, "field 'mainContentFrameParent'");
    target.mainContentFrameParent = finder.castView(view, R.id.main_content_frame_parent, "field 'mainContentFrameParent'");
    view = finder.findRequiredView(source, R.id.main_right_drawer_layout, "field 'mainRightDrawerLayout'");
    target.mainRightDrawerLayout = finder.castView(view, R.id.main_right_drawer_layout, "field 'mainRightDrawerLayout'");
    view = finder.findRequiredView(source, R.id.main_drawer_layout, "field 'mainDrawerLayout'");
    target.mainDrawerLayout = finder.castView(view, R.id.main_drawer_layout, "field 'mainDrawerLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener ignores repeated clicks that arrive before the first is handled, so
    // a double tap on back calls onClick, and thus finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the back button keeps its listener.
    target.tabLayout = null;
    target.tabVp = null;
    target.mainContentFrameParent = null;
    target.mainRightDrawerLayout = null;
    target.mainDrawerLayout = null;
  }
}
