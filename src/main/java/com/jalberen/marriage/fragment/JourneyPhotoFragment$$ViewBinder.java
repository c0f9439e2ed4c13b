/*
 * Binds the fragment's goods list and its refresh layout to views looked up by id in the given
 * source, with the finder's required lookup and cast, and clears both references on unbind.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class JourneyPhotoFragment$$ViewBinder<T extends JourneyPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_journey, "field 'recyclerViewJourney'");
    target.recyclerViewJourney = finder.castView(view, R.id.recyclerView_journey, "field 'recyclerViewJourney'");
    view = finder.findRequiredView(source, R.id.swipeLayout_journey, "field 'swipeLayoutJourney'");
    target.swipeLayoutJourney = finder.castView(view, R.id.swipeLayout_journey, "field 'swipeLayoutJourney'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these lets the fragment drop the views after its layout is torn down.
    target.recyclerViewJourney = null;
    target.swipeLayoutJourney = null;
  }
}
