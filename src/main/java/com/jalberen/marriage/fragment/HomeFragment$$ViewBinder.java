/*
 * Looks up six views of the home fragment's layout by id, casts each one to its field's type and
 * stores it on the target. The search container also gets a click listener that forwards to the
 * fragment's onClick. unbind later sets all six fields to null.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class HomeFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listener below can capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_home_title_message, "field 'ivHomeTitleMessage'");
    target.ivHomeTitleMessage = finder.castView(view, R.id.iv_home_title_message, "field 'ivHomeTitleMessage'");
    view = finder.findRequiredView(source, R.id.tv_home_title_search, "field 'tvHomeTitleSearch'");
    target.tvHomeTitleSearch = finder.castView(view, R.id.tv_home_title_search, "field 'tvHomeTitleSearch'");
    // The description names both the field and the method because this one view serves both. The
    // text appears in the failure message if the id is missing.
    view = finder.findRequiredView(source, R.id.rl_home_title_search, "field 'rlHomeTitleSearch' and method 'onClick'");
    target.rlHomeTitleSearch = finder.castView(view, R.id.rl_home_title_search, "field 'rlHomeTitleSearch'");
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled, so a
    // quick double tap on search calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_home_hotGoods, "field 'rvHomeHotGoods'");
    target.rvHomeHotGoods = finder.castView(view, R.id.rv_home_hotGoods, "field 'rvHomeHotGoods'");
    view = finder.findRequiredView(source, R.id.srl_home_hotGoods, "field 'srlHomeHotGoods'");
    target.srlHomeHotGoods = finder.castView(view, R.id.srl_home_hotGoods, "field 'srlHomeHotGoods'");
    view = finder.findRequiredView(source, R.id.iv_user_message_flag, "field 'ivUserMessageFlag'");
    target.ivUserMessageFlag = finder.castView(view, R.id.iv_user_message_flag, "field 'ivUserMessageFlag'");
  }

  /**
   * Only the fields are cleared; the click listener stays set on the search view itself.
   */
  @Override public void unbind(T target) {
    target.ivHomeTitleMessage = null;
    target.tvHomeTitleSearch = null;
    target.rlHomeTitleSearch = null;
    target.rvHomeHotGoods = null;
    target.srlHomeHotGoods = null;
    target.ivUserMessageFlag = null;
  }
}
