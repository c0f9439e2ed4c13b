/*
 * Binds the template grid and its pull-to-refresh layout from the source view into the fragment's
 * fields, and clears both fields on unbind.
 */
package com.jalberen.marriage.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class SinglePlateFragment$$ViewBinder<T extends SinglePlateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing, so
        // neither field is left null after bind.
        view = finder.findRequiredView(source, R.id.rv_card_template, "field 'rvCardTemplate'");
        target.rvCardTemplate = finder.castView(view, R.id.rv_card_template, "field 'rvCardTemplate'");
        view = finder.findRequiredView(source, R.id.srl_card_template, "field 'srlCardTemplate'");
        target.srlCardTemplate = finder.castView(view, R.id.srl_card_template, "field 'srlCardTemplate'");
    }

    @Override
    public void unbind(T target) {
        // Dropping both references stops the fragment holding views after its layout is gone.
        target.rvCardTemplate = null;
        target.srlCardTemplate = null;
    }
}
