/*
 * Connects MoreActivity's layout to its fields and sends taps on six rows to its single click
 * method. bind looks up title, rlUsermoreOut and tvCache, casts them into the target's fields, and
 * gives the six row views a listener that forwards to target.click. unbind clears only the three
 * fields.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

/**
 * Finds and binds the injections for a given source.
 */
@SuppressWarnings("ALL")
public class MoreActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.MoreActivity>
  implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so every id used here must exist in
   * the activity's layout. Each tap listener is a DebouncingOnClickListener, so a burst of quick
   * repeated taps reaches click only once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The logout row is both a field and a click source, so one lookup serves both uses.
    view = finder.findRequiredView(source, R.id.rl_usermore_out, "field 'rlUsermoreOut' and method 'click'");
    target.rlUsermoreOut = finder.castView(view, R.id.rl_usermore_out, "field 'rlUsermoreOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.rl_usermore_aboutus, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_usermore_agreement, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_usermore_feedback, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_usermore_version, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_usermore_clear, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Click listeners stay attached to their views. Only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.rlUsermoreOut = null;
    target.tvCache = null;
  }
}
