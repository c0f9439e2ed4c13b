/*
 * Attaches the views of AddNewerSayActivity's layout to the activity's fields and sends clicks on
 * five of them to the activity's single onClick(View). In bind, each id is looked up in source
 * through finder and cast to the field's type; clickable views also get a listener. unbind clears
 * only the fields that bind set, so bind must run before any of those fields are read.
 */
package com.jalberen.marriage.activity.newer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class AddNewerSayActivity$$ViewBinder<T extends AddNewerSayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only has to stay valid until that view's field and
    // listener are set.
    View view;
    // A required lookup fails at bind time when the id is absent from the layout, and the quoted
    // text names the field or method in that error.
    view = finder.findRequiredView(source, R.id.iv_add_newersay_cover, "field 'ivAddNewersayCover' and method 'onClick'");
    target.ivAddNewersayCover = finder.castView(view, R.id.iv_add_newersay_cover, "field 'ivAddNewersayCover'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here forwards to the same onClick, so that method must tell them
        // apart by the id of the view passed in.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_add_newersay_title, "field 'etAddNewersayTitle'");
    target.etAddNewersayTitle = finder.castView(view, R.id.et_add_newersay_title, "field 'etAddNewersayTitle'");
    view = finder.findRequiredView(source, R.id.et_add_newersay_contentt, "field 'etAddNewersayContentt'");
    target.etAddNewersayContentt = finder.castView(view, R.id.et_add_newersay_contentt, "field 'etAddNewersayContentt'");
    view = finder.findRequiredView(source, R.id.ll_add_pic, "field 'llAddPic'");
    target.llAddPic = finder.castView(view, R.id.ll_add_pic, "field 'llAddPic'");
    view = finder.findRequiredView(source, R.id.rcv_tag, "field 'rcvTag'");
    target.rcvTag = finder.castView(view, R.id.rcv_tag, "field 'rcvTag'");
    view = finder.findRequiredView(source, R.id.take_photo_iv, "field 'takePhotoIv' and method 'onClick'");
    target.takePhotoIv = finder.castView(view, R.id.take_photo_iv, "field 'takePhotoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_picture_iv, "field 'selectPictureIv' and method 'onClick'");
    target.selectPictureIv = finder.castView(view, R.id.select_picture_iv, "field 'selectPictureIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bot, "field 'rlBot'");
    target.rlBot = finder.castView(view, R.id.rl_bot, "field 'rlBot'");
    view = finder.findRequiredView(source, R.id.sv_add_newersay, "field 'svAddNewersay'");
    target.svAddNewersay = finder.castView(view, R.id.sv_add_newersay, "field 'svAddNewersay'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.rl_tag, "field 'rlTag'");
    target.rlTag = finder.castView(view, R.id.rl_tag, "field 'rlTag'");
    // The close and send views are looked up only to attach click listeners; they have no field,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_add_newersay_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_newersay_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eleven view fields are nulled; the click listeners stay on their views and still
    // hold a reference to target.
    target.ivAddNewersayCover = null;
    target.etAddNewersayTitle = null;
    target.etAddNewersayContentt = null;
    target.llAddPic = null;
    target.rcvTag = null;
    target.takePhotoIv = null;
    target.selectPictureIv = null;
    target.rlBot = null;
    target.svAddNewersay = null;
    target.tagGroup = null;
    target.rlTag = null;
  }
}
