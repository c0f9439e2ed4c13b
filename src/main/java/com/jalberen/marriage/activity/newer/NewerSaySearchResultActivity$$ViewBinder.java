/*
 * Connects the search-result screen's views to the activity's fields and routes clicks on the
 * cancel/search label and the back arrow into the activity's onClick. bind finds each view by id
 * in source, casts it and stores it; unbind nulls those fields again.
 */
package com.jalberen.marriage.activity.newer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class NewerSaySearchResultActivity$$ViewBinder<T extends com.jalberen.marriage.activity.newer.NewerSaySearchResultActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.soEditText, "field 'soEditText'");
        target.soEditText = finder.castView(view, R.id.soEditText, "field 'soEditText'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_search_result, "field 'rvSearchResult'");
        target.rvSearchResult = finder.castView(view, R.id.rv_search_result, "field 'rvSearchResult'");
        view = finder.findRequiredView(source, R.id.srl_search_result, "field 'srlSearchResult'");
        target.srlSearchResult = finder.castView(view, R.id.srl_search_result, "field 'srlSearchResult'");
        // findRequiredView stops binding with this description if ll_no_result is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.ll_no_result, "field 'llNoResult'");
        target.llNoResult = finder.castView(view, R.id.ll_no_result, "field 'llNoResult'");
        // The back arrow is only listened to and never stored, which is why unbind has no field to
        // clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields that bind stored are reset here.
     */
    @Override
    public void unbind(T target) {
        target.soEditText = null;
        target.tvCancel = null;
        target.rvSearchResult = null;
        target.srlSearchResult = null;
        target.llNoResult = null;
    }
}
