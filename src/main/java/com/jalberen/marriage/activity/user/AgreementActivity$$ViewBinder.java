/*
 * Attaches the agreement screen's title bar and its two row layouts to the AgreementActivity
 * fields through ButterKnife's finder. A required-view lookup fails at bind time if the layout
 * lacks an id. unbind sets the same three fields back to null so the activity stops holding the
 * views.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_usermore_service_and_software, "field 'rlUsermoreServiceAndSoftware'");
    target.rlUsermoreServiceAndSoftware = finder.castView(view, R.id.rl_usermore_service_and_software, "field 'rlUsermoreServiceAndSoftware'");
    view = finder.findRequiredView(source, R.id.rl_usermore_user_community, "field 'rlUsermoreUserCommunity'");
    target.rlUsermoreUserCommunity = finder.castView(view, R.id.rl_usermore_user_community, "field 'rlUsermoreUserCommunity'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rlUsermoreServiceAndSoftware = null;
    target.rlUsermoreUserCommunity = null;
  }
}
