/*
 * Attaches the views of the address screen's layout to the AddressesManagerActivity fields and
 * wires the add-address button to the activity's click method. Each lookup uses ButterKnife's
 * required-view finder, so a layout without one of these ids fails at bind time. unbind clears
 * only the three fields.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class AddressesManagerActivity$$ViewBinder<T extends AddressesManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.rv_user_action, "field 'rvUserAction'");
    target.rvUserAction = finder.castView(view, R.id.rv_user_action, "field 'rvUserAction'");
    // The button is not stored in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_add_address, "method 'click'");
    // The debouncing listener drops rapid repeat taps before they reach target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.swipeLayout = null;
    target.rvUserAction = null;
  }
}
