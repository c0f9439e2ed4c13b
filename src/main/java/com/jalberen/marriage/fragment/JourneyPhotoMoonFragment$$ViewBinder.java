/*
 * Binds the five views that JourneyPhotoMoonFragment reads from its layout. bind finds each id in
 * source through the finder, which requires the view to be present. It casts the view to the
 * field's type and stores it on the target. unbind sets the same five fields back to null. The
 * quoted field names travel with each lookup and cast, so the finder can name the field it was
 * filling.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class JourneyPhotoMoonFragment$$ViewBinder<T extends JourneyPhotoMoonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are given the same id and description, so both steps refer to the same
    // field; each later pair follows this pattern for its own view.
    view = finder.findRequiredView(source, R.id.recyclerView_journey, "field 'recyclerViewJourney'");
    target.recyclerViewJourney = finder.castView(view, R.id.recyclerView_journey, "field 'recyclerViewJourney'");
    view = finder.findRequiredView(source, R.id.swipeLayout_journey, "field 'swipeLayoutJourney'");
    target.swipeLayoutJourney = finder.castView(view, R.id.swipeLayout_journey, "field 'swipeLayoutJourney'");
    view = finder.findRequiredView(source, R.id.recyclerView_head_area, "field 'recyclerViewHeadArea'");
    target.recyclerViewHeadArea = finder.castView(view, R.id.recyclerView_head_area, "field 'recyclerViewHeadArea'");
    view = finder.findRequiredView(source, R.id.recyclerView_head_city, "field 'recyclerViewHeadCity'");
    target.recyclerViewHeadCity = finder.castView(view, R.id.recyclerView_head_city, "field 'recyclerViewHeadCity'");
    view = finder.findRequiredView(source, R.id.ll_head_recy, "field 'llHeadRecy'");
    target.llHeadRecy = finder.castView(view, R.id.ll_head_recy, "field 'llHeadRecy'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds those views; the fragment
   * reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.recyclerViewJourney = null;
    target.swipeLayoutJourney = null;
    target.recyclerViewHeadArea = null;
    target.recyclerViewHeadCity = null;
    target.llHeadRecy = null;
  }
}
