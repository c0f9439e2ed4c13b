/*
 * Binds a SignUpOkActivity to its inflated layout through ButterKnife. bind looks up nineteen
 * views by resource id, casts each to its field type and stores it on the target, and unbind
 * clears the same nineteen fields. Three of the views (the detail text, the back icon and the call
 * text) also get click listeners, and all three forward to the target's single click method, which
 * tells them apart by view id. bind must run before the activity reads any of these fields, and
 * after unbind every one of them is null again.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

/**
 * The bound T extends SignUpOkActivity, so this binder can serve that activity or a subclass. It
 * writes the activity's fields directly, which needs them to be non-private and in the same
 * package.
 */
public class SignUpOkActivity$$ViewBinder<T extends SignUpOkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each view is read here before its cast and, where
    // needed, before its listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_detail, "field 'tvActionDetail' and method 'click'");
    // castView throws if the found view is not a TextView. The error names the field, so a layout
    // that changes a widget type fails here rather than at first use.
    target.tvActionDetail = (TextView) finder.castView(view, R.id.tv_action_detail, "field 'tvActionDetail'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables it, so a quick double tap opens the detail page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target method. The view passed in is what lets click
        // choose the branch by id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'click'");
    target.iconBack = (ImageView) finder.castView(view, R.id.icon_back, "field 'iconBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here views are bound for field access only and get no listener, up to the call text at
    // the end.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.sign_up_title, "field 'signUpTitle'");
    target.signUpTitle = (TextView) finder.castView(view, R.id.sign_up_title, "field 'signUpTitle'");
    view = finder.findRequiredView(source, R.id.sign_cart_title_name, "field 'signCartTitleName'");
    target.signCartTitleName = (TextView) finder.castView(view, R.id.sign_cart_title_name, "field 'signCartTitleName'");
    view = finder.findRequiredView(source, R.id.sign_cart_title_content, "field 'signCartTitleContent'");
    target.signCartTitleContent = (TextView) finder.castView(view, R.id.sign_cart_title_content, "field 'signCartTitleContent'");
    view = finder.findRequiredView(source, R.id.rl_sign_cart_title, "field 'rlSignCartTitle'");
    target.rlSignCartTitle = (RelativeLayout) finder.castView(view, R.id.rl_sign_cart_title, "field 'rlSignCartTitle'");
    view = finder.findRequiredView(source, R.id.sign_cart_time_name, "field 'signCartTimeName'");
    target.signCartTimeName = (TextView) finder.castView(view, R.id.sign_cart_time_name, "field 'signCartTimeName'");
    view = finder.findRequiredView(source, R.id.sign_cart_time_content, "field 'signCartTimeContent'");
    target.signCartTimeContent = (TextView) finder.castView(view, R.id.sign_cart_time_content, "field 'signCartTimeContent'");
    view = finder.findRequiredView(source, R.id.rl_sign_cart_title_time, "field 'rlSignCartTitleTime'");
    target.rlSignCartTitleTime = (RelativeLayout) finder.castView(view, R.id.rl_sign_cart_title_time, "field 'rlSignCartTitleTime'");
    view = finder.findRequiredView(source, R.id.sign_cart_where_name, "field 'signCartWhereName'");
    target.signCartWhereName = (TextView) finder.castView(view, R.id.sign_cart_where_name, "field 'signCartWhereName'");
    view = finder.findRequiredView(source, R.id.sign_cart_where_content, "field 'signCartWhereContent'");
    target.signCartWhereContent = (TextView) finder.castView(view, R.id.sign_cart_where_content, "field 'signCartWhereContent'");
    view = finder.findRequiredView(source, R.id.rl_sign_cart_where, "field 'rlSignCartWhere'");
    target.rlSignCartWhere = (RelativeLayout) finder.castView(view, R.id.rl_sign_cart_where, "field 'rlSignCartWhere'");
    view = finder.findRequiredView(source, R.id.tv_sign_qrcode, "field 'tvSignQrcode'");
    target.tvSignQrcode = (TextView) finder.castView(view, R.id.tv_sign_qrcode, "field 'tvSignQrcode'");
    view = finder.findRequiredView(source, R.id.iv_sign_qrcode, "field 'ivSignQrcode'");
    target.ivSignQrcode = (ImageView) finder.castView(view, R.id.iv_sign_qrcode, "field 'ivSignQrcode'");
    view = finder.findRequiredView(source, R.id.tv_sign_up_num, "field 'tvSignUpNum'");
    target.tvSignUpNum = (TextView) finder.castView(view, R.id.tv_sign_up_num, "field 'tvSignUpNum'");
    view = finder.findRequiredView(source, R.id.rl_sign_up_card, "field 'rlSignUpCard'");
    target.rlSignUpCard = (RelativeLayout) finder.castView(view, R.id.rl_sign_up_card, "field 'rlSignUpCard'");
    view = finder.findRequiredView(source, R.id.tv_action_master, "field 'tvActionMaster'");
    target.tvActionMaster = (TextView) finder.castView(view, R.id.tv_action_master, "field 'tvActionMaster'");
    // The description mentions both the field and the method, because this view is stored and also
    // wired to click.
    view = finder.findRequiredView(source, R.id.tv_action_call, "field 'tvActionCall' and method 'click'");
    target.tvActionCall = (TextView) finder.castView(view, R.id.tv_action_call, "field 'tvActionCall'");
    // This is the third and last listener, for the call text. It forwards to click just like the
    // first two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvActionDetail = null;
    target.iconBack = null;
    target.rlTitle = null;
    target.signUpTitle = null;
    target.signCartTitleName = null;
    target.signCartTitleContent = null;
    target.rlSignCartTitle = null;
    target.signCartTimeName = null;
    target.signCartTimeContent = null;
    target.rlSignCartTitleTime = null;
    target.signCartWhereName = null;
    target.signCartWhereContent = null;
    target.rlSignCartWhere = null;
    target.tvSignQrcode = null;
    target.ivSignQrcode = null;
    target.tvSignUpNum = null;
    target.rlSignUpCard = null;
    target.tvActionMaster = null;
    target.tvActionCall = null;
  }
}
