/*
 * Looks up each view the edit screen needs in the given source, casts it to the type of the
 * matching field on the activity and stores it there. It also hooks three rows (time, map marker,
 * save) to the activity's single Click method. bind must run after the layout exists so the ids
 * can be found. unbind then clears every field bind set, but leaves the click listeners on the
 * views.
 */
package com.jalberen.marriage.activity.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

/**
 * Implements ButterKnife's ViewBinder for the edit activity or any subclass of it; the bound T
 * lets the binder write the package-private fields directly.
 */
public class CardWeddingInfoForEditActivity$$ViewBinder<T extends CardWeddingInfoForEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed long enough to cast it
    // and, for clickable ones, attach a listener.
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, so a layout lacking any of these ids cannot be bound; castView likewise reports a
    // type mismatch with the same description.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'cardName'");
    target.cardName = finder.castView(view, R.id.card_name, "field 'cardName'");
    view = finder.findRequiredView(source, R.id.rl_card_name, "field 'rlCardName'");
    target.rlCardName = finder.castView(view, R.id.rl_card_name, "field 'rlCardName'");
    view = finder.findRequiredView(source, R.id.card_bridegroom, "field 'cardBridegroom'");
    target.cardBridegroom = finder.castView(view, R.id.card_bridegroom, "field 'cardBridegroom'");
    view = finder.findRequiredView(source, R.id.rl_card_bridegroom, "field 'rlCardBridegroom'");
    target.rlCardBridegroom = finder.castView(view, R.id.rl_card_bridegroom, "field 'rlCardBridegroom'");
    view = finder.findRequiredView(source, R.id.card_bride, "field 'cardBride'");
    target.cardBride = finder.castView(view, R.id.card_bride, "field 'cardBride'");
    view = finder.findRequiredView(source, R.id.rl_card_bride, "field 'rlCardBride'");
    target.rlCardBride = finder.castView(view, R.id.rl_card_bride, "field 'rlCardBride'");
    view = finder.findRequiredView(source, R.id.card_time, "field 'cardTime'");
    target.cardTime = finder.castView(view, R.id.card_time, "field 'cardTime'");
    view = finder.findRequiredView(source, R.id.ib_card_next, "field 'ibCardNext'");
    target.ibCardNext = finder.castView(view, R.id.ib_card_next, "field 'ibCardNext'");
    // The description names the method too, because this view both fills a field and receives the
    // click listener below.
    view = finder.findRequiredView(source, R.id.rl_card_time, "field 'rlCardTime' and method 'Click'");
    target.rlCardTime = finder.castView(view, R.id.rl_card_time, "field 'rlCardTime'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a double tap
    // does not open the picker twice; every wired view forwards to the same Click, which branches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_hotel, "field 'cardHotel'");
    target.cardHotel = finder.castView(view, R.id.card_hotel, "field 'cardHotel'");
    view = finder.findRequiredView(source, R.id.rl_card_hotel, "field 'rlCardHotel'");
    target.rlCardHotel = finder.castView(view, R.id.rl_card_hotel, "field 'rlCardHotel'");
    view = finder.findRequiredView(source, R.id.iv_card_mark_map, "field 'ivCardMarkMap'");
    target.ivCardMarkMap = finder.castView(view, R.id.iv_card_mark_map, "field 'ivCardMarkMap'");
    view = finder.findRequiredView(source, R.id.rl_mark_map, "field 'rlMarkMap' and method 'Click'");
    target.rlMarkMap = finder.castView(view, R.id.rl_mark_map, "field 'rlMarkMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mv_baidu, "field 'mvBaidu'");
    target.mvBaidu = finder.castView(view, R.id.mv_baidu, "field 'mvBaidu'");
    // Save uses the same debouncing listener, which guards against a quick second tap posting the
    // card data twice.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'Click'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_hotel_name, "field 'etHotelName'");
    target.etHotelName = finder.castView(view, R.id.et_hotel_name, "field 'etHotelName'");
    view = finder.findRequiredView(source, R.id.et_card_name, "field 'etCardName'");
    target.etCardName = finder.castView(view, R.id.et_card_name, "field 'etCardName'");
    view = finder.findRequiredView(source, R.id.et_card_bridegroom, "field 'etCardBridegroom'");
    target.etCardBridegroom = finder.castView(view, R.id.et_card_bridegroom, "field 'etCardBridegroom'");
    view = finder.findRequiredView(source, R.id.et_card_bride, "field 'etCardBride'");
    target.etCardBride = finder.castView(view, R.id.et_card_bride, "field 'etCardBride'");
    view = finder.findRequiredView(source, R.id.tv_card_time, "field 'tvCardTime'");
    target.tvCardTime = finder.castView(view, R.id.tv_card_time, "field 'tvCardTime'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.card_address, "field 'cardAddress'");
    target.cardAddress = finder.castView(view, R.id.card_address, "field 'cardAddress'");
    view = finder.findRequiredView(source, R.id.rb_in, "field 'rbIn'");
    target.rbIn = finder.castView(view, R.id.rb_in, "field 'rbIn'");
    view = finder.findRequiredView(source, R.id.rb_out, "field 'rbOut'");
    target.rbOut = finder.castView(view, R.id.rb_out, "field 'rbOut'");
    view = finder.findRequiredView(source, R.id.rg_address, "field 'rgAddress'");
    target.rgAddress = finder.castView(view, R.id.rg_address, "field 'rgAddress'");
    view = finder.findRequiredView(source, R.id.rl_card_address, "field 'rlCardAddress'");
    target.rlCardAddress = finder.castView(view, R.id.rl_card_address, "field 'rlCardAddress'");
  }

  /**
   * Nulls every field bind assigned, so the activity no longer references its views; the listeners
   * attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.cardName = null;
    target.rlCardName = null;
    target.cardBridegroom = null;
    target.rlCardBridegroom = null;
    target.cardBride = null;
    target.rlCardBride = null;
    target.cardTime = null;
    target.ibCardNext = null;
    target.rlCardTime = null;
    target.cardHotel = null;
    target.rlCardHotel = null;
    target.ivCardMarkMap = null;
    target.rlMarkMap = null;
    target.mvBaidu = null;
    target.tvSave = null;
    target.etHotelName = null;
    target.etCardName = null;
    target.etCardBridegroom = null;
    target.etCardBride = null;
    target.tvCardTime = null;
    target.scrollView = null;
    target.cardAddress = null;
    target.rbIn = null;
    target.rbOut = null;
    target.rgAddress = null;
    target.rlCardAddress = null;
  }

}
