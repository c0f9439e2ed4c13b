/*
 * Finds each of the fragment's fourteen bound views by resource id in the given source and stores
 * it, cast to the field's declared type, on the target. unbind clears the same fourteen fields, so
 * bind must run before the fields are used and unbind once the views are gone.
 */
package com.jalberen.marriage.fragment;

import android.view.View;

import com.jalberen.marriage.R;

public class NewerSayFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.NewerSayFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it has been
    // cast and assigned.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field text
    // describes which binding failed in that error.
    view = finder.findRequiredView(source, R.id.iv_newersay_title_search, "field 'mIvSearch'");
    // castView converts the found view to the target field's type; a view of another class makes
    // the bind fail with the same field description.
    target.mIvSearch = finder.castView(view, R.id.iv_newersay_title_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.iv_newersay_title_message, "field 'mIvMessage'");
    target.mIvMessage = finder.castView(view, R.id.iv_newersay_title_message, "field 'mIvMessage'");
    view = finder.findRequiredView(source, R.id.iv_user_message_flag, "field 'ivUserMessageFlag'");
    target.ivUserMessageFlag = finder.castView(view, R.id.iv_user_message_flag, "field 'ivUserMessageFlag'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_my_follow, "field 'tvMyFollow'");
    target.tvMyFollow = finder.castView(view, R.id.tv_my_follow, "field 'tvMyFollow'");
    view = finder.findRequiredView(source, R.id.rl_follow, "field 'rlFollow'");
    target.rlFollow = finder.castView(view, R.id.rl_follow, "field 'rlFollow'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.rl_newersay_title, "field 'rlNewersayTitle'");
    target.rlNewersayTitle = finder.castView(view, R.id.rl_newersay_title, "field 'rlNewersayTitle'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    // The field name and the id differ here: the view with id img is stored in mPhotoView.
    view = finder.findRequiredView(source, R.id.img, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.img, "field 'mPhotoView'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the views held by the target, so none of them is kept alive
    // after its layout is gone.
    target.mIvSearch = null;
    target.mIvMessage = null;
    target.ivUserMessageFlag = null;
    target.tvSend = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.tvTitle = null;
    target.tvMyFollow = null;
    target.rlFollow = null;
    target.tvAll = null;
    target.rlNewersayTitle = null;
    target.bg = null;
    target.mPhotoView = null;
    target.parent = null;
  }
}
