/*
 * Connects MeikeFragment's three view fields to the views with matching ids on bind, and sets them
 * back to null on unbind so the fragment keeps no references to a released view tree.
 */
package com.jalberen.marriage.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;

public class MeikeFragment$$ViewBinder<T extends MeikeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.indicator, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.vp_meike, "field 'tabVp'");
        target.tabVp = finder.castView(view, R.id.vp_meike, "field 'tabVp'");
    }

    @Override
    public void unbind(T target) {
        target.ivRight = null;
        target.tabLayout = null;
        target.tabVp = null;
    }
}
