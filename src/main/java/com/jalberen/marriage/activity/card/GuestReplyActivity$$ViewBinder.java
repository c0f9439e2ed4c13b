/*
 * Butter Knife binder for the guest-reply screen. bind looks up each of six required views by ID
 * in source, casts it, and stores it in the matching field of target. The quoted string names that
 * field in the library's error message. unbind sets the same six fields back to null so the
 * activity no longer holds references to its views.
 */
package com.jalberen.marriage.activity.card;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class GuestReplyActivity$$ViewBinder<T extends com.jalberen.marriage.activity.card.GuestReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The pager field mVp is bound from the ID vp_user_collect, whose name differs from the
    // field's name.
    view = finder.findRequiredView(source, R.id.vp_user_collect, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp_user_collect, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3'");
    target.radioButton3 = finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
    view = finder.findRequiredView(source, R.id.rg_collect_titles, "field 'rgCollectTitles'");
    target.rgCollectTitles = finder.castView(view, R.id.rg_collect_titles, "field 'rgCollectTitles'");
  }

  /**
   * Clears exactly the fields that bind set and no others.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mVp = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.rgCollectTitles = null;
  }
}
