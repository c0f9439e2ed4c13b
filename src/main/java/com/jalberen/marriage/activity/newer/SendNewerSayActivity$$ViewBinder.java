/*
 * Binds the views of SendNewerSayActivity's layout into the activity's fields and wires its click
 * handlers. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on target. The close button, the send text and the tag row also forward debounced
 * clicks to target.onClick, which must tell them apart by view id. unbind clears the same nine
 * fields, so it belongs after bind and leaves target holding no views.
 */
package com.jalberen.marriage.activity.newer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class SendNewerSayActivity$$ViewBinder<T extends SendNewerSayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error; castView uses its own description if the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.iv_add_newersay_close, "field 'ivAddNewersayClose' and method 'onClick'");
    target.ivAddNewersayClose = finder.castView(view, R.id.iv_add_newersay_close, "field 'ivAddNewersayClose'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_newersay_send, "field 'tvAddNewersaySend' and method 'onClick'");
    target.tvAddNewersaySend = finder.castView(view, R.id.tv_add_newersay_send, "field 'tvAddNewersaySend'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title row, both edit texts, the list and the topic views are bound as fields only; no
    // click handler is attached to them here.
    view = finder.findRequiredView(source, R.id.rl_add_newersay_title, "field 'rlAddNewersayTitle'");
    target.rlAddNewersayTitle = finder.castView(view, R.id.rl_add_newersay_title, "field 'rlAddNewersayTitle'");
    view = finder.findRequiredView(source, R.id.et_add_newersay_title, "field 'etAddNewersayTitle'");
    target.etAddNewersayTitle = finder.castView(view, R.id.et_add_newersay_title, "field 'etAddNewersayTitle'");
    view = finder.findRequiredView(source, R.id.et_add_newersay_content, "field 'etAddNewersayContent'");
    target.etAddNewersayContent = finder.castView(view, R.id.et_add_newersay_content, "field 'etAddNewersayContent'");
    // The list with id recycler_view is stored in pickResultView, so the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'pickResultView'");
    target.pickResultView = finder.castView(view, R.id.recycler_view, "field 'pickResultView'");
    view = finder.findRequiredView(source, R.id.iv_topic, "field 'ivTopic'");
    target.ivTopic = finder.castView(view, R.id.iv_topic, "field 'ivTopic'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'");
    target.tvTopic = finder.castView(view, R.id.tv_topic, "field 'tvTopic'");
    view = finder.findRequiredView(source, R.id.rl_tag, "field 'rlTag' and method 'onClick'");
    target.rlTag = finder.castView(view, R.id.rl_tag, "field 'rlTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivAddNewersayClose = null;
    target.tvAddNewersaySend = null;
    target.rlAddNewersayTitle = null;
    target.etAddNewersayTitle = null;
    target.etAddNewersayContent = null;
    target.pickResultView = null;
    target.ivTopic = null;
    target.tvTopic = null;
    target.rlTag = null;
  }
}
