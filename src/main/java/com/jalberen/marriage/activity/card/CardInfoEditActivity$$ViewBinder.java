/*
 * Binds the eight views of CardInfoEditActivity by resource id into its package-visible fields in
 * bind, and sets the same eight fields back to null in unbind. Each lookup uses ButterKnife's
 * findRequiredView, so every id must be present in the source view tree. After unbind, the
 * activity must not touch these fields.
 */
package com.jalberen.marriage.activity.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Generic over the activity type so that subclasses of CardInfoEditActivity can reuse the same
 * bindings.
 */
public class CardInfoEditActivity$$ViewBinder<T extends com.jalberen.marriage.activity.card.CardInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast to its declared type. The quoted field name appears only in
   * the error message of a failed lookup or cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.rv_points, "field 'rvPoints'");
    target.rvPoints = finder.castView(view, R.id.rv_points, "field 'rvPoints'");
    view = finder.findRequiredView(source, R.id.rl_points, "field 'rlPoints'");
    target.rlPoints = finder.castView(view, R.id.rl_points, "field 'rlPoints'");
    view = finder.findRequiredView(source, R.id.tv_card_send, "field 'tvCardSend'");
    target.tvCardSend = finder.castView(view, R.id.tv_card_send, "field 'tvCardSend'");
    view = finder.findRequiredView(source, R.id.tv_browse, "field 'tvBrowse'");
    target.tvBrowse = finder.castView(view, R.id.tv_browse, "field 'tvBrowse'");
    view = finder.findRequiredView(source, R.id.tv_to_delete, "field 'tvToDelete'");
    target.tvToDelete = finder.castView(view, R.id.tv_to_delete, "field 'tvToDelete'");
    view = finder.findRequiredView(source, R.id.rl_card_edit_bot, "field 'rlCardEditBot'");
    target.rlCardEditBot = finder.castView(view, R.id.rl_card_edit_bot, "field 'rlCardEditBot'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops holding references to its views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.viewpager = null;
    target.rvPoints = null;
    target.rlPoints = null;
    target.tvCardSend = null;
    target.tvBrowse = null;
    target.tvToDelete = null;
    target.rlCardEditBot = null;
  }
}
