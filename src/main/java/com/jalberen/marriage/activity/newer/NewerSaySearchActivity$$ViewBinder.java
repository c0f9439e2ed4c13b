/*
 * Connects the search screen's views to the activity's fields by resource id and sends clicks on
 * three of them to one shared handler. bind looks up each view in source, casts it to its field's
 * type and stores it on target; for the cancel, dropdown and search-type views it also sets a
 * click listener that calls target.onClick. unbind later sets every stored field back to null. The
 * activity's onClick tells the views apart by their id.
 */
package com.jalberen.marriage.activity.newer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;

public class NewerSaySearchActivity$$ViewBinder<T extends com.jalberen.marriage.activity.newer.NewerSaySearchActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so every id used here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.soEditText, "field 'soEditText'");
        target.soEditText = finder.castView(view, R.id.soEditText, "field 'soEditText'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // DebouncingOnClickListener drops extra clicks that come in quick succession, so a double
        // tap reaches onClick only once; the clicked view is passed on so onClick can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same handler is wired here as for tv_cancel, so onClick must recognise iv_xiala's id
        // as well.
        view = finder.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onClick'");
        target.ivXiala = finder.castView(view, R.id.iv_xiala, "field 'ivXiala'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_search_member, "field 'rvSearchMember'");
        target.rvSearchMember = finder.castView(view, R.id.rv_search_member, "field 'rvSearchMember'");
        view = finder.findRequiredView(source, R.id.srl_search_member, "field 'srlSearchMember'");
        target.srlSearchMember = finder.castView(view, R.id.srl_search_member, "field 'srlSearchMember'");
        view = finder.findRequiredView(source, R.id.rv_search_keyword, "field 'rvSearchKeyword'");
        target.rvSearchKeyword = finder.castView(view, R.id.rv_search_keyword, "field 'rvSearchKeyword'");
        view = finder.findRequiredView(source, R.id.srl_search_keyword, "field 'srlSearchKeyword'");
        target.srlSearchKeyword = finder.castView(view, R.id.srl_search_keyword, "field 'srlSearchKeyword'");
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
        target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
        view = finder.findRequiredView(source, R.id.fl_hotwords, "field 'flHotwords'");
        target.flHotwords = finder.castView(view, R.id.fl_hotwords, "field 'flHotwords'");
        view = finder.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType' and method 'onClick'");
        target.tvSearchType = finder.castView(view, R.id.tv_search_type, "field 'tvSearchType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is stored without a cast, so any view type placed under view_idol will bind.
        view = finder.findRequiredView(source, R.id.view_idol, "field 'viewIdol'");
        target.viewIdol = view;
    }

    /**
     * Clears every field set in bind so the activity stops holding the views after unbinding; the
     * click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.soEditText = null;
        target.tvCancel = null;
        target.ivXiala = null;
        target.rvSearchMember = null;
        target.srlSearchMember = null;
        target.rvSearchKeyword = null;
        target.srlSearchKeyword = null;
        target.rlEmpty = null;
        target.flHotwords = null;
        target.tvSearchType = null;
        target.viewIdol = null;
    }
}
