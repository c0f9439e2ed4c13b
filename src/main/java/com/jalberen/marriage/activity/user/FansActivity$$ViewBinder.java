/*
 * Binds the fans screen's top bar, list and swipe layout into the matching FansActivity fields,
 * with no click handlers. Each lookup is required, so a layout that lacks one of these ids, or
 * holds a view of another type there, fails inside bind. unbind only nulls the three fields.
 */
package com.jalberen.marriage.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class FansActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.FansActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * target isn't final here because no listener captures it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (MineActionTopBar) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_user_attention, "field 'rvUserAttention'");
    target.rvUserAttention = (RecyclerView) finder.castView(view, R.id.rv_user_attention, "field 'rvUserAttention'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvUserAttention = null;
    target.swipeLayout = null;
  }
}
