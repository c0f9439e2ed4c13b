/*
 * Binds the top bar, the tab strip and the pager of OrderListActivity to its fields by resource
 * id, and clears them again on unbind. Each lookup is required, so the layout must contain all
 * three ids before bind is called.
 */
package com.jalberen.marriage.activity.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class OrderListActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab_layout_order, "field 'tabLayoutOrder'");
    target.tabLayoutOrder = finder.castView(view, R.id.tab_layout_order, "field 'tabLayoutOrder'");
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vpOrder'");
    target.vpOrder = finder.castView(view, R.id.vp_order, "field 'vpOrder'");
  }

  /**
   * Dropping these three references keeps the activity from holding its views after teardown.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tabLayoutOrder = null;
    target.vpOrder = null;
  }
}
