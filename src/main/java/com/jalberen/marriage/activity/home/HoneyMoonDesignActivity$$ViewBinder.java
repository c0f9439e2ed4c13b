/*
 * Connects HoneyMoonDesignActivity to its layout. bind finds each required view by id, casts it to
 * its field's type and stores it, so a missing or mismatched view fails at once with the quoted
 * field name. The departure-time row is not stored; it only gets a debounced listener that
 * forwards to click. unbind nulls only the stored fields.
 */
package com.jalberen.marriage.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

import me.himanshusoni.quantityview.QuantityView;

public class HoneyMoonDesignActivity$$ViewBinder<T extends HoneyMoonDesignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_where_togo, "field 'etWhereTogo'");
    target.etWhereTogo = finder.castView(view, R.id.et_where_togo, "field 'etWhereTogo'");
    view = finder.findRequiredView(source, R.id.tv_time_togo, "field 'tvTimeTogo'");
    target.tvTimeTogo = finder.castView(view, R.id.tv_time_togo, "field 'tvTimeTogo'");
    view = finder.findRequiredView(source, R.id.quantityView_travle_days, "field 'quantityViewTravleDays'");
    target.quantityViewTravleDays = finder.castView(view, R.id.quantityView_travle_days, "field 'quantityViewTravleDays'");
    view = finder.findRequiredView(source, R.id.quantityView_travle_people, "field 'quantityViewTravlePeople'");
    target.quantityViewTravlePeople = finder.castView(view, R.id.quantityView_travle_people, "field 'quantityViewTravlePeople'");
    view = finder.findRequiredView(source, R.id.tv_prise, "field 'tvPrise'");
    target.tvPrise = finder.castView(view, R.id.tv_prise, "field 'tvPrise'");
    view = finder.findRequiredView(source, R.id.et_prise, "field 'etPrise'");
    target.etPrise = finder.castView(view, R.id.et_prise, "field 'etPrise'");
    view = finder.findRequiredView(source, R.id.et_require, "field 'etRequire'");
    target.etRequire = finder.castView(view, R.id.et_require, "field 'etRequire'");
    // The rl_time_togo row is looked up only to attach the listener. The activity has no field for
    // it, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.rl_time_togo, "method 'click'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid double tap does not open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.etWhereTogo = null;
    target.tvTimeTogo = null;
    target.quantityViewTravleDays = null;
    target.quantityViewTravlePeople = null;
    target.tvPrise = null;
    target.etPrise = null;
    target.etRequire = null;
  }
}
