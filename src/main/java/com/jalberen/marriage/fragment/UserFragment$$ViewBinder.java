/*
 * Connects the views of a user-profile layout to fields of a UserFragment and sends taps on
 * thirteen of them to its single click(View) method. bind runs once against an inflated view tree.
 * For each id it looks the view up, throws if the view is absent, casts it to the field's declared
 * type and stores it on the target. For clickable ids it then attaches a listener before the
 * shared local is reused. unbind later sets all 32 fields back to null, so the fragment stops
 * holding views after its view tree is gone.
 */
package com.jalberen.marriage.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;

/**
 * The type parameter lets one binder serve UserFragment or any subclass, because it only touches
 * fields and the click method declared there; those fields must be visible from this package for
 * the assignments to compile.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where the lookups happen, and source is the container it searches; each
   * description string is used in the exception message when an id is missing or its view has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The photo is both stored and made clickable; its listener must be attached below before
    // 'view' is reassigned by the next lookup, or the listener would land on the wrong view.
    view = finder.findRequiredView(source, R.id.cv_user_photo, "field 'cvUserPhoto' and method 'click'");
    target.cvUserPhoto = finder.castView(view, R.id.cv_user_photo, "field 'cvUserPhoto'");
    // DebouncingOnClickListener filters out a rapid repeat tap, and doClick forwards the tapped
    // view p0, so click receives whichever of the thirteen listened views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only fields like this one are bound but get no listener of their own.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_user_marrige_day, "field 'ivUserMarrigeDay'");
    target.ivUserMarrigeDay = finder.castView(view, R.id.iv_user_marrige_day, "field 'ivUserMarrigeDay'");
    view = finder.findRequiredView(source, R.id.tv_user_marrige_day, "field 'tvUserMarrigeDay'");
    target.tvUserMarrigeDay = finder.castView(view, R.id.tv_user_marrige_day, "field 'tvUserMarrigeDay'");
    view = finder.findRequiredView(source, R.id.rl_user_marrytime, "field 'rlUserMarrytime'");
    target.rlUserMarrytime = finder.castView(view, R.id.rl_user_marrytime, "field 'rlUserMarrytime'");
    view = finder.findRequiredView(source, R.id.iv_user_sign, "field 'ivUserSign'");
    target.ivUserSign = finder.castView(view, R.id.iv_user_sign, "field 'ivUserSign'");
    // In the sign group the text view, not the icon or its row, is the one that gets a listener.
    view = finder.findRequiredView(source, R.id.tv_user_sign, "field 'tvUserSign' and method 'click'");
    target.tvUserSign = finder.castView(view, R.id.tv_user_sign, "field 'tvUserSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_sign, "field 'rlUserSign'");
    target.rlUserSign = finder.castView(view, R.id.rl_user_sign, "field 'rlUserSign'");
    view = finder.findRequiredView(source, R.id.rl_user_top, "field 'rlUserTop' and method 'click'");
    target.rlUserTop = finder.castView(view, R.id.rl_user_top, "field 'rlUserTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_attention, "field 'tvUserAttention'");
    target.tvUserAttention = finder.castView(view, R.id.tv_user_attention, "field 'tvUserAttention'");
    view = finder.findRequiredView(source, R.id.rl_user_attention, "field 'rlUserAttention' and method 'click'");
    target.rlUserAttention = finder.castView(view, R.id.rl_user_attention, "field 'rlUserAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_issue, "field 'tvUserIssue'");
    target.tvUserIssue = finder.castView(view, R.id.tv_user_issue, "field 'tvUserIssue'");
    view = finder.findRequiredView(source, R.id.rl_user_issue, "field 'rlUserIssue' and method 'click'");
    target.rlUserIssue = finder.castView(view, R.id.rl_user_issue, "field 'rlUserIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_fans, "field 'tvUserFans'");
    target.tvUserFans = finder.castView(view, R.id.tv_user_fans, "field 'tvUserFans'");
    view = finder.findRequiredView(source, R.id.rl_user_fans, "field 'rlUserFans' and method 'click'");
    target.rlUserFans = finder.castView(view, R.id.rl_user_fans, "field 'rlUserFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The info container is bound for the fragment's use but gets no listener here.
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo'");
    target.llUserInfo = finder.castView(view, R.id.ll_user_info, "field 'llUserInfo'");
    view = finder.findRequiredView(source, R.id.iv_user_order, "field 'ivUserOrder'");
    target.ivUserOrder = finder.castView(view, R.id.iv_user_order, "field 'ivUserOrder'");
    view = finder.findRequiredView(source, R.id.ib_user_order_next, "field 'ibUserOrderNext'");
    target.ibUserOrderNext = finder.castView(view, R.id.ib_user_order_next, "field 'ibUserOrderNext'");
    view = finder.findRequiredView(source, R.id.rl_user_morder, "field 'rlUserMorder' and method 'click'");
    target.rlUserMorder = finder.castView(view, R.id.rl_user_morder, "field 'rlUserMorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_mcollect, "field 'ivUserMcollect'");
    target.ivUserMcollect = finder.castView(view, R.id.iv_user_mcollect, "field 'ivUserMcollect'");
    view = finder.findRequiredView(source, R.id.ib_user_collect_next, "field 'ibUserCollectNext'");
    target.ibUserCollectNext = finder.castView(view, R.id.ib_user_collect_next, "field 'ibUserCollectNext'");
    view = finder.findRequiredView(source, R.id.rl_user_mcollect, "field 'rlUserMcollect' and method 'click'");
    target.rlUserMcollect = finder.castView(view, R.id.rl_user_mcollect, "field 'rlUserMcollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The hope-order group binds four views: icon, count text, arrow button and row; only the row
    // gets a listener, and the arrow button ibUserHopeNext has none of its own.
    view = finder.findRequiredView(source, R.id.iv_user_mhope_order, "field 'ivUserMhopeOrder'");
    target.ivUserMhopeOrder = finder.castView(view, R.id.iv_user_mhope_order, "field 'ivUserMhopeOrder'");
    view = finder.findRequiredView(source, R.id.tv_user_hope_num, "field 'tvUserHopeNum'");
    target.tvUserHopeNum = finder.castView(view, R.id.tv_user_hope_num, "field 'tvUserHopeNum'");
    view = finder.findRequiredView(source, R.id.ib_user_hope_next, "field 'ibUserHopeNext'");
    target.ibUserHopeNext = finder.castView(view, R.id.ib_user_hope_next, "field 'ibUserHopeNext'");
    view = finder.findRequiredView(source, R.id.rl_user_mhope_order, "field 'rlUserMhopeOrder' and method 'click'");
    target.rlUserMhopeOrder = finder.castView(view, R.id.rl_user_mhope_order, "field 'rlUserMhopeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_sao, "field 'ivUserSao'");
    target.ivUserSao = finder.castView(view, R.id.iv_user_sao, "field 'ivUserSao'");
    view = finder.findRequiredView(source, R.id.ib_user_sao_next, "field 'ibUserSaoNext'");
    target.ibUserSaoNext = finder.castView(view, R.id.ib_user_sao_next, "field 'ibUserSaoNext'");
    view = finder.findRequiredView(source, R.id.rl_user_sao, "field 'rlUserSao' and method 'click'");
    target.rlUserSao = finder.castView(view, R.id.rl_user_sao, "field 'rlUserSao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The settings and message buttons also send their taps to the same click method.
    view = finder.findRequiredView(source, R.id.ib_user_setting, "field 'ibUserSetting' and method 'click'");
    target.ibUserSetting = finder.castView(view, R.id.ib_user_setting, "field 'ibUserSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_user_message, "field 'ibUserMessage' and method 'click'");
    target.ibUserMessage = finder.castView(view, R.id.ib_user_message, "field 'ibUserMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_message_flag, "field 'ivUserMessageFlag'");
    target.ivUserMessageFlag = finder.castView(view, R.id.iv_user_message_flag, "field 'ivUserMessageFlag'");
    // rl_user_activity has no field: it is looked up only to attach the listener, so unbind has
    // nothing to clear for it, yet the view must still exist or bind throws.
    view = finder.findRequiredView(source, R.id.rl_user_activity, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind, in the same order; the listeners attached in bind stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.cvUserPhoto = null;
    target.tvUserName = null;
    target.ivUserMarrigeDay = null;
    target.tvUserMarrigeDay = null;
    target.rlUserMarrytime = null;
    target.ivUserSign = null;
    target.tvUserSign = null;
    target.rlUserSign = null;
    target.rlUserTop = null;
    target.tvUserAttention = null;
    target.rlUserAttention = null;
    target.tvUserIssue = null;
    target.rlUserIssue = null;
    target.tvUserFans = null;
    target.rlUserFans = null;
    target.llUserInfo = null;
    target.ivUserOrder = null;
    target.ibUserOrderNext = null;
    target.rlUserMorder = null;
    target.ivUserMcollect = null;
    target.ibUserCollectNext = null;
    target.rlUserMcollect = null;
    target.ivUserMhopeOrder = null;
    target.tvUserHopeNum = null;
    target.ibUserHopeNext = null;
    target.rlUserMhopeOrder = null;
    target.ivUserSao = null;
    target.ibUserSaoNext = null;
    target.rlUserSao = null;
    target.ibUserSetting = null;
    target.ibUserMessage = null;
    target.ivUserMessageFlag = null;
  }
}
