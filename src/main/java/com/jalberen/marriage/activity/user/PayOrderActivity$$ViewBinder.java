/*
 * Binds the sixteen views of PayOrderActivity to its fields by resource id and clears them on
 * unbind. Each view is looked up in the source and cast to the declared type of its field. Every
 * lookup is required, so a layout missing any of these ids fails during bind, and the quoted field
 * name marks the one that is missing. bind must run before the activity fills these views in its
 * initView.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.joooonho.SelectableRoundedImageView;

/**
 * The generic bound lets the same binder serve PayOrderActivity or any subclass that inherits
 * these fields.
 */
public class PayOrderActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The views are bound in the order the fields are declared in the activity; that order has no
    // other effect because each lookup stands alone.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_payorder_lianxiren, "field 'ivPayorderLianxiren'");
    target.ivPayorderLianxiren = finder.castView(view, R.id.iv_payorder_lianxiren, "field 'ivPayorderLianxiren'");
    // The id iv_payorder_phone is stored in the field ivPayorderAddress, and the error text uses
    // that field name, so a failure here names ivPayorderAddress rather than the id.
    view = finder.findRequiredView(source, R.id.iv_payorder_phone, "field 'ivPayorderAddress'");
    target.ivPayorderAddress = finder.castView(view, R.id.iv_payorder_phone, "field 'ivPayorderAddress'");
    view = finder.findRequiredView(source, R.id.iv_cart_goods_photo, "field 'ivCartGoodsPhoto'");
    target.ivCartGoodsPhoto = finder.castView(view, R.id.iv_cart_goods_photo, "field 'ivCartGoodsPhoto'");
    view = finder.findRequiredView(source, R.id.tv_cart_item_name, "field 'tvCartItemName'");
    target.tvCartItemName = finder.castView(view, R.id.tv_cart_item_name, "field 'tvCartItemName'");
    view = finder.findRequiredView(source, R.id.iv_buy_page, "field 'ivBuyPage'");
    target.ivBuyPage = finder.castView(view, R.id.iv_buy_page, "field 'ivBuyPage'");
    // rvItemCartCount is cast to the field's declared type, which in the activity is TextView.
    view = finder.findRequiredView(source, R.id.rv_item_cart_count, "field 'rvItemCartCount'");
    target.rvItemCartCount = finder.castView(view, R.id.rv_item_cart_count, "field 'rvItemCartCount'");
    view = finder.findRequiredView(source, R.id.tv_middle_line, "field 'tvMiddleLine'");
    target.tvMiddleLine = finder.castView(view, R.id.tv_middle_line, "field 'tvMiddleLine'");
    view = finder.findRequiredView(source, R.id.tv_payorder_price, "field 'tvPayorderPrice'");
    target.tvPayorderPrice = finder.castView(view, R.id.tv_payorder_price, "field 'tvPayorderPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvPayName'");
    target.tvPayName = finder.castView(view, R.id.tv_pay_name, "field 'tvPayName'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom'");
    target.tvCustom = finder.castView(view, R.id.tv_custom, "field 'tvCustom'");
    view = finder.findRequiredView(source, R.id.btn_order_bulter, "field 'btnOrderBulter'");
    target.btnOrderBulter = finder.castView(view, R.id.btn_order_bulter, "field 'btnOrderBulter'");
    view = finder.findRequiredView(source, R.id.ll_order_bot, "field 'llOrderBot'");
    target.llOrderBot = finder.castView(view, R.id.ll_order_bot, "field 'llOrderBot'");
    // The two contact fields are bound as TextView, because that is the type declared in the
    // activity, so the binder casts them to TextView.
    view = finder.findRequiredView(source, R.id.et_lianxiren, "field 'etLianxiren'");
    target.etLianxiren = finder.castView(view, R.id.et_lianxiren, "field 'etLianxiren'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
  }

  /**
   * Every field bound above is set back to null here, and the two lists must stay in step when a
   * binding is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.ivPayorderLianxiren = null;
    target.ivPayorderAddress = null;
    target.ivCartGoodsPhoto = null;
    target.tvCartItemName = null;
    target.ivBuyPage = null;
    target.rvItemCartCount = null;
    target.tvMiddleLine = null;
    target.tvPayorderPrice = null;
    target.tvPayName = null;
    target.tvPay = null;
    target.tvCustom = null;
    target.btnOrderBulter = null;
    target.llOrderBot = null;
    target.etLianxiren = null;
    target.etPhone = null;
  }
}
