/*
 * Connects the views of WebviewBannerEventActivity's layout to its fields and its click handler.
 * bind looks up each required id in source through the finder and casts it into the matching
 * field. It also wires the sign button, the back button and the share icon to target.onClick
 * through debouncing listeners. unbind clears the seven view fields again, so the activity no
 * longer holds them, and bind must run before any of those fields is read.
 */
package com.jalberen.marriage.activity.web;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.CustomMarqueeTextView;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;

public class WebviewBannerEventActivity$$ViewBinder<T extends WebviewBannerEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports if the id is missing or the view has the
    // wrong type, so a layout mismatch fails at bind time instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.wb_client, "field 'wbClient'");
    target.wbClient = finder.castView(view, R.id.wb_client, "field 'wbClient'");
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_fun, "field 'tvFun'");
    target.tvFun = finder.castView(view, R.id.tv_fun, "field 'tvFun'");
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClick'");
    target.btnSign = finder.castView(view, R.id.btn_sign, "field 'btnSign'");
    // btn_sign is both a field and a click source, so the same looked-up view also gets the
    // listener. The debouncing wrapper drops repeated taps in quick succession before forwarding
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_marquee_textview, "field 'customMarqueeTextview'");
    target.customMarqueeTextview = finder.castView(view, R.id.custom_marquee_textview, "field 'customMarqueeTextview'");
    view = finder.findRequiredView(source, R.id.iv_huo, "field 'ivHuo'");
    target.ivHuo = finder.castView(view, R.id.iv_huo, "field 'ivHuo'");
    // leftImgBtn and iv_share are only click sources with no field behind them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.leftImgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.wbClient = null;
    target.rlPro = null;
    target.tvCount = null;
    target.tvFun = null;
    target.btnSign = null;
    target.customMarqueeTextview = null;
    target.ivHuo = null;
  }
}
