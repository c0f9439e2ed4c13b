/*
 * Binds the three views that ScheduleListFinishFragment needs from its inflated layout, and clears
 * them again when the view goes away.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class ScheduleListFinishFragment$$ViewBinder<T extends com.jalberen.marriage.fragment.ScheduleListFinishFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required: findRequiredView fails, quoting the field name, if the id is missing
     * from the layout, and castView converts the view to the field's declared type.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_schedule, "field 'rvSchedule'");
        target.rvSchedule = finder.castView(view, R.id.rv_schedule, "field 'rvSchedule'");
        view = finder.findRequiredView(source, R.id.srl_schedule, "field 'srlSchedule'");
        target.srlSchedule = finder.castView(view, R.id.srl_schedule, "field 'srlSchedule'");
        view = finder.findRequiredView(source, R.id.ll_no_result, "field 'llNoResult'");
        target.llNoResult = finder.castView(view, R.id.ll_no_result, "field 'llNoResult'");
    }

    /**
     * Nulls every bound field so the fragment keeps no views after its view is destroyed.
     */
    @Override public void unbind(T target) {
        target.rvSchedule = null;
        target.srlSchedule = null;
        target.llNoResult = null;
    }
}
