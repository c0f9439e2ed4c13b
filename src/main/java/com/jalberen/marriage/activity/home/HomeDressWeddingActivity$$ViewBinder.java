/*
 * Binds the three views HomeDressWeddingActivity uses by layout id. Each view is looked up as
 * required, cast to its field's type and stored on the target, and unbind clears the same fields.
 * bind needs the activity's layout to be in place already, because a missing id makes
 * findRequiredView fail and the quoted field name is used in that error.
 */
package com.jalberen.marriage.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class HomeDressWeddingActivity$$ViewBinder<T extends HomeDressWeddingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The view is fetched as a plain View first, then castView checks it against the field
        // type and reports the field name if the cast does not fit.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (MineActionTopBar) finder.castView(view, R.id.title, "field 'title'");

        view = (View) finder.findRequiredView(source, R.id.rv_dress_wedding, "field 'rvDressWedding'");
        target.rvDressWedding = (RecyclerView) finder.castView(view, R.id.rv_dress_wedding, "field 'rvDressWedding'");

        view = (View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");

    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's hold on the views after unbind.
        target.title = null;
        target.rvDressWedding = null;
        target.swipeLayout = null;
    }
}
