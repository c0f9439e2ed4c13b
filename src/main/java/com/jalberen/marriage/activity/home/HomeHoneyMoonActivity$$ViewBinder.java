/*
 * Binds the tab strip and the view pager of HomeHoneyMoonActivity by id, casts them to their field
 * types and wires the back button to the activity's onClick. unbind clears the two fields again.
 */
package com.jalberen.marriage.activity.home;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.MyViewPager;

public class HomeHoneyMoonActivity$$ViewBinder<T extends HomeHoneyMoonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tl_marriage_custom, "field 'tlMarriageCustom'");
        target.tlMarriageCustom = (TabLayout) finder.castView(view, R.id.tl_marriage_custom, "field 'tlMarriageCustom'");

        view = (View) finder.findRequiredView(source, R.id.vp_marriage_custom, "field 'vpMarriageCustom'");
        target.vpMarriageCustom = (MyViewPager) finder.castView(view, R.id.vp_marriage_custom, "field 'vpMarriageCustom'");

        view = (View) finder.findRequiredView(source, R.id.iv_marriage_custom_back, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so repeated taps do not call onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared here.
        target.tlMarriageCustom = null;
        target.vpMarriageCustom = null;
    }
}
