/*
 * Looks up the cover-list screen's title bar, template grid and swipe-refresh layout by resource
 * id and stores them in the activity's package-visible fields; unbind nulls the same three fields.
 */
package com.jalberen.marriage.activity.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

/**
 * Bind injector for CardChooseCoverListActivity
 *
 */

public class CardChooseCoverListActivity$$ViewBinder<T extends CardChooseCoverListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is fetched as required and then cast; the quoted string names the field in the
        // error raised when the id is missing or the view has another type.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (MineActionTopBar) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rv_card_template, "field 'rvCardTemplate'");
        target.rvCardTemplate = (RecyclerView) finder.castView(view, R.id.rv_card_template, "field 'rvCardTemplate'");
        view = finder.findRequiredView(source, R.id.srl_card_template, "field 'srlCardTemplate'");
        target.srlCardTemplate = (SuperSwipeRefreshLayout) finder.castView(view, R.id.srl_card_template, "field 'srlCardTemplate'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound, these fields are null, so nothing may touch them after this call.
        target.title = null;
        target.rvCardTemplate = null;
        target.srlCardTemplate = null;
    }
}
