/*
 * Binds the title bar, the post list and the pull-to-refresh layout of the publications screen
 * into the activity's fields, failing at bind time if any id is missing. unbind nulls the same
 * three fields.
 */
package com.jalberen.marriage.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class IssueActivity$$ViewBinder<T extends IssueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (MineActionTopBar) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_issue, "field 'rvIssue'");
    target.rvIssue = (RecyclerView) finder.castView(view, R.id.rv_issue, "field 'rvIssue'");
    view = finder.findRequiredView(source, R.id.srl_issue, "field 'srlIssue'");
    target.srlIssue = (SuperSwipeRefreshLayout) finder.castView(view, R.id.srl_issue, "field 'srlIssue'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvIssue = null;
    target.srlIssue = null;
  }
}
