/*
 * Connects AboutUsActivity to its layout: bind fetches the top bar and the current-version text
 * view by id, fails if either is missing, casts them and stores them in the activity's fields;
 * unbind nulls both fields.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_aboutus_current_version, "field 'tvAboutusCurrentVersion'");
    target.tvAboutusCurrentVersion = finder.castView(view, R.id.tv_aboutus_current_version, "field 'tvAboutusCurrentVersion'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvAboutusCurrentVersion = null;
  }
}
