/*
 * Finds each view of the info form by id and stores it on the activity, cast to the field's type.
 * Clicks on five of these views are routed to the activity's single click(View) method, which
 * picks the action from the view's id. Each click goes through ButterKnife's debouncing listener,
 * so a quick double tap does not call click twice. unbind nulls all eleven fields.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class CompleteInfoActivity$$ViewBinder<T extends CompleteInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports everything
    // that depended on it.
    view = finder.findRequiredView(source, R.id.tv_complete_jump, "field 'tvCompleteJump' and method 'click'");
    target.tvCompleteJump = finder.castView(view, R.id.tv_complete_jump, "field 'tvCompleteJump'");
    // view still holds the jump text view at this point, so the listener is attached to it before
    // view is reassigned to the next lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the clicked view; click switches on its id to choose between photo, date, save
          // and jump.
          target.click(p0);
        }
      });
    // The avatar image views get no listener; taps on the photo area reach click through
    // rl_complete_photo instead.
    view = finder.findRequiredView(source, R.id.civ_complete_photo, "field 'civCompletePhoto'");
    target.civCompletePhoto = finder.castView(view, R.id.civ_complete_photo, "field 'civCompletePhoto'");
    view = finder.findRequiredView(source, R.id.iv_complete_photo, "field 'ivCompletePhoto'");
    target.ivCompletePhoto = finder.castView(view, R.id.iv_complete_photo, "field 'ivCompletePhoto'");
    view = finder.findRequiredView(source, R.id.rl_complete_photo, "field 'rlCompletePhoto' and method 'click'");
    target.rlCompletePhoto = finder.castView(view, R.id.rl_complete_photo, "field 'rlCompletePhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // Cast to the field's declared type, which the activity declares as EditText.
    view = finder.findRequiredView(source, R.id.iv_complete_nick, "field 'ivCompleteNick'");
    target.ivCompleteNick = finder.castView(view, R.id.iv_complete_nick, "field 'ivCompleteNick'");
    // The nick row is wired to click as well, although click takes no action for this id.
    view = finder.findRequiredView(source, R.id.rl_complete_nick, "field 'rlCompleteNick' and method 'click'");
    target.rlCompleteNick = finder.castView(view, R.id.rl_complete_nick, "field 'rlCompleteNick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_complete_date, "field 'tvCompleteDate'");
    target.tvCompleteDate = finder.castView(view, R.id.tv_complete_date, "field 'tvCompleteDate'");
    view = finder.findRequiredView(source, R.id.rl_complete_date, "field 'rlCompleteDate' and method 'click'");
    target.rlCompleteDate = finder.castView(view, R.id.rl_complete_date, "field 'rlCompleteDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The confirm button sends the form through click, which calls endUserInfo.
    view = finder.findRequiredView(source, R.id.btn_complete_sure, "field 'btnCompleteSure' and method 'click'");
    target.btnCompleteSure = finder.castView(view, R.id.btn_complete_sure, "field 'btnCompleteSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bot, "field 'llBot'");
    target.llBot = finder.castView(view, R.id.ll_bot, "field 'llBot'");
    // This placeholder text is shown until an avatar upload succeeds.
    view = finder.findRequiredView(source, R.id.tv_complete_photo, "field 'tvCompletePhoto'");
    target.tvCompletePhoto = finder.castView(view, R.id.tv_complete_photo, "field 'tvCompletePhoto'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the debouncing listeners stay attached to their views.
    target.tvCompleteJump = null;
    target.civCompletePhoto = null;
    target.ivCompletePhoto = null;
    target.rlCompletePhoto = null;
    target.ivCompleteNick = null;
    target.rlCompleteNick = null;
    target.tvCompleteDate = null;
    target.rlCompleteDate = null;
    target.btnCompleteSure = null;
    target.llBot = null;
    target.tvCompletePhoto = null;
  }
}
