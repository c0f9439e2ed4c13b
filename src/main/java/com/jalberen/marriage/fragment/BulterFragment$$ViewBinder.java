/*
 * Connects the views of BulterFragment's layout to its fields and click handling. bind looks up
 * each required view by id in the given source, casts it to the field's type and stores it on the
 * target. For six of those views it also installs a click listener that forwards to the target's
 * single onClick. unbind later clears the same 21 fields that bind set, so bind must run before
 * the fields are used and unbind once the views are released.
 */
package com.jalberen.marriage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class BulterFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.BulterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and source decide where ids are resolved; target is final because the anonymous
   * listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error rather than returning null when the id is absent from
    // source. The quoted text names the field and method that needed the view, so the message
    // points at the binding that broke. The single view variable is reused for each id in turn.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    // castView casts to the type of ivRight, inferred from the assignment, so a layout element of
    // another type fails here with the same description.
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The listener is attached to the iv_right view that view holds at this point; reassigning
    // view for the next lookup does not affect it. DebouncingOnClickListener drops repeat clicks
    // arriving in quick succession before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All six clickable views share target.onClick, which receives the clicked view and has
          // to tell them apart, for example by its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views from here that have no onClick binding get only the field assignment, with no
    // listener.
    view = finder.findRequiredView(source, R.id.iv_user_message_flag, "field 'ivUserMessageFlag'");
    target.ivUserMessageFlag = finder.castView(view, R.id.iv_user_message_flag, "field 'ivUserMessageFlag'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_butler_serve_intro, "field 'ivButlerServeIntro' and method 'onClick'");
    target.ivButlerServeIntro = finder.castView(view, R.id.iv_butler_serve_intro, "field 'ivButlerServeIntro'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_butler_reserve, "field 'ivButlerReserve' and method 'onClick'");
    target.ivButlerReserve = finder.castView(view, R.id.iv_butler_reserve, "field 'ivButlerReserve'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_butler_avar, "field 'ivButlerAvar'");
    target.ivButlerAvar = finder.castView(view, R.id.iv_butler_avar, "field 'ivButlerAvar'");
    view = finder.findRequiredView(source, R.id.tv_butler_name, "field 'tvButlerName'");
    target.tvButlerName = finder.castView(view, R.id.tv_butler_name, "field 'tvButlerName'");
    view = finder.findRequiredView(source, R.id.tv_butler_position, "field 'tvButlerPosition'");
    target.tvButlerPosition = finder.castView(view, R.id.tv_butler_position, "field 'tvButlerPosition'");
    // The phone text view is clickable as well and is routed to the same onClick as the images and
    // ll_news.
    view = finder.findRequiredView(source, R.id.tv_butler_tel, "field 'tvButlerTel' and method 'onClick'");
    target.tvButlerTel = finder.castView(view, R.id.tv_butler_tel, "field 'tvButlerTel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvMessageTitle'");
    target.tvMessageTitle = finder.castView(view, R.id.tv_message_title, "field 'tvMessageTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'tvMessageTime'");
    target.tvMessageTime = finder.castView(view, R.id.tv_message_time, "field 'tvMessageTime'");
    view = finder.findRequiredView(source, R.id.tv_message_address, "field 'tvMessageAddress'");
    target.tvMessageAddress = finder.castView(view, R.id.tv_message_address, "field 'tvMessageAddress'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'tvMessageContent'");
    view = finder.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onClick'");
    target.llNews = finder.castView(view, R.id.ll_news, "field 'llNews'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_news_child, "field 'llNewsChild'");
    target.llNewsChild = finder.castView(view, R.id.ll_news_child, "field 'llNewsChild'");
    view = finder.findRequiredView(source, R.id.ll_butler_info, "field 'llButlerInfo'");
    target.llButlerInfo = finder.castView(view, R.id.ll_butler_info, "field 'llButlerInfo'");
    view = finder.findRequiredView(source, R.id.rv_wedding_step, "field 'rvWeddingStep'");
    target.rvWeddingStep = finder.castView(view, R.id.rv_wedding_step, "field 'rvWeddingStep'");
    view = finder.findRequiredView(source, R.id.tv_message_list, "field 'tvMessageList'");
    target.tvMessageList = finder.castView(view, R.id.tv_message_list, "field 'tvMessageList'");
    view = finder.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip'");
    target.tvEmptyTip = finder.castView(view, R.id.tv_empty_tip, "field 'tvEmptyTip'");
  }

  /**
   * Sets each field bound above back to null so the target keeps no view references after its
   * views are released. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivRight = null;
    target.ivLeft = null;
    target.ivUserMessageFlag = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivButlerServeIntro = null;
    target.ivButlerReserve = null;
    target.ivButlerAvar = null;
    target.tvButlerName = null;
    target.tvButlerPosition = null;
    target.tvButlerTel = null;
    target.tvMessageTitle = null;
    target.tvMessageTime = null;
    target.tvMessageAddress = null;
    target.tvMessageContent = null;
    target.llNews = null;
    target.llNewsChild = null;
    target.llButlerInfo = null;
    target.rvWeddingStep = null;
    target.tvMessageList = null;
    target.tvEmptyTip = null;
  }
}
