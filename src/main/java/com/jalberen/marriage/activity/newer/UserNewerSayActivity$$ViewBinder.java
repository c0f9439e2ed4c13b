/*
 * Connects UserNewerSayActivity's bound fields to the views of its layout and routes the back
 * button's clicks to the activity's onClick.
 */
package com.jalberen.marriage.activity.newer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class UserNewerSayActivity$$ViewBinder<T extends UserNewerSayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each required view by id and casts it into the matching field. Back-button clicks
   * pass through DebouncingOnClickListener, which drops rapid repeat taps, before reaching
   * target.onClick.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_home_combo, "field 'rvHomeCombo'");
    target.rvHomeCombo = finder.castView(view, R.id.rv_home_combo, "field 'rvHomeCombo'");
    view = finder.findRequiredView(source, R.id.srl_home_combo, "field 'srlHomeCombo'");
    target.srlHomeCombo = finder.castView(view, R.id.srl_home_combo, "field 'srlHomeCombo'");
  }

  /**
   * Clears the three bound fields so the activity no longer holds the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rvHomeCombo = null;
    target.srlHomeCombo = null;
  }
}
