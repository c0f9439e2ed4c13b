/*
 * Binds the views of a WebviewGoodsDetailActivity to its fields and routes taps on eight of them
 * to the activity's single onClick(View). Each handler passes the tapped view through, so onClick
 * must tell the buttons apart by that view. The clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. Every lookup is required, so a
 * layout missing any of these ids fails during bind with an error naming the field or method.
 * unbind nulls the fields but does not remove the listeners.
 */
package com.jalberen.marriage.activity.web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class WebviewGoodsDetailActivity$$ViewBinder<T extends WebviewGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pair uses the same id. The description string is only used in the error
    // message when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    target.fukeNetRefresh = finder.castView(view, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
    target.llNoNet = finder.castView(view, R.id.ll_no_net, "field 'llNoNet'");
    // The field is named webView even though its id is wb_client. The descriptions always name the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.wb_client, "field 'webView'");
    target.webView = finder.castView(view, R.id.wb_client, "field 'webView'");
    // The description mentions both the field and the method, because this view is stored and also
    // given the click listener.
    view = finder.findRequiredView(source, R.id.leftImgBtn, "field 'leftImgBtn' and method 'onClick'");
    target.leftImgBtn = finder.castView(view, R.id.leftImgBtn, "field 'leftImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final so this inner listener can capture it. The clicked view p0 is
        // passed on unchanged.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.iv_goCart, "field 'ivGoCart' and method 'onClick'");
    target.ivGoCart = finder.castView(view, R.id.iv_goCart, "field 'ivGoCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id iv_share is stored in the field ivFenxiang. The name is used exactly as
    // declared.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivFenxiang' and method 'onClick'");
    target.ivFenxiang = finder.castView(view, R.id.iv_share, "field 'ivFenxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_soucang, "field 'ivSoucang' and method 'onClick'");
    target.ivSoucang = finder.castView(view, R.id.iv_soucang, "field 'ivSoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is typed as a plain View, so it is assigned directly without castView.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.head_shadow, "field 'headShadow'");
    target.headShadow = finder.castView(view, R.id.head_shadow, "field 'headShadow'");
    view = finder.findRequiredView(source, R.id.rl_detail_bar, "field 'rlDetailBar'");
    target.rlDetailBar = finder.castView(view, R.id.rl_detail_bar, "field 'rlDetailBar'");
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = finder.castView(view, R.id.tv_custom, "field 'tvCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onClick'");
    target.btnAddCart = finder.castView(view, R.id.btn_add_cart, "field 'btnAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_bulter, "field 'btnOrderBulter' and method 'onClick'");
    target.btnOrderBulter = finder.castView(view, R.id.btn_order_bulter, "field 'btnOrderBulter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_bot, "field 'llOrderBot'");
    target.llOrderBot = finder.castView(view, R.id.ll_order_bot, "field 'llOrderBot'");
    // The id ll_tell_bot maps to the field llTelBot. The spellings differ, so a rename must change
    // both.
    view = finder.findRequiredView(source, R.id.ll_tell_bot, "field 'llTelBot'");
    target.llTelBot = finder.castView(view, R.id.ll_tell_bot, "field 'llTelBot'");
    view = finder.findRequiredView(source, R.id.rl_bot, "field 'rlBot'");
    target.rlBot = finder.castView(view, R.id.rl_bot, "field 'rlBot'");
    view = finder.findRequiredView(source, R.id.rl_down_bot, "field 'rlDownBot'");
    target.rlDownBot = finder.castView(view, R.id.rl_down_bot, "field 'rlDownBot'");
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
    view = finder.findRequiredView(source, R.id.iv_cart_flag, "field 'ivCartFlag'");
    target.ivCartFlag = finder.castView(view, R.id.iv_cart_flag, "field 'ivCartFlag'");
    view = finder.findRequiredView(source, R.id.rl_cart, "field 'rlCart'");
    target.rlCart = finder.castView(view, R.id.rl_cart, "field 'rlCart'");
    // ib_custom is looked up only to attach the click handler. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_custom, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the eighth view routed to the shared onClick, so that method must handle
        // ib_custom as well.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls all 23 bound fields. The listeners set in bind stay on their views and still hold
    // target.
    target.rl = null;
    target.fukeNetRefresh = null;
    target.llNoNet = null;
    target.webView = null;
    target.leftImgBtn = null;
    target.titleTv = null;
    target.rightBtn = null;
    target.ivGoCart = null;
    target.ivFenxiang = null;
    target.ivSoucang = null;
    target.viewLine = null;
    target.headShadow = null;
    target.rlDetailBar = null;
    target.tvCustom = null;
    target.btnAddCart = null;
    target.btnOrderBulter = null;
    target.llOrderBot = null;
    target.llTelBot = null;
    target.rlBot = null;
    target.rlDownBot = null;
    target.rlPro = null;
    target.ivCartFlag = null;
    target.rlCart = null;
  }
}
