package com.jalberen.marriage.activity.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.jalberen.marriage.R;

public class CardMapActivity$$ViewBinder<T extends CardMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mv_card_map, "field 'mvCardMap'");
    target.mvCardMap = finder.castView(view, R.id.mv_card_map, "field 'mvCardMap'");
    view = finder.findRequiredView(source, R.id.et_map_search, "field 'etMapSearch'");
    target.etMapSearch = finder.castView(view, R.id.et_map_search, "field 'etMapSearch'");
    view = finder.findRequiredView(source, R.id.iv_back_map, "field 'ivBackMap'");
    target.ivBackMap = finder.castView(view, R.id.iv_back_map, "field 'ivBackMap'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_search_result, "field 'rlSearchResult'");
    target.rlSearchResult = finder.castView(view, R.id.rl_search_result, "field 'rlSearchResult'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
  }

  @Override public void unbind(T target) {
    target.mvCardMap = null;
    target.etMapSearch = null;
    target.ivBackMap = null;
    target.title = null;
    target.rlSearchResult = null;
    target.btnSure = null;
  }
}
