/*
 * Copies four views from the main layout into MainActivity's fields and clears them again. bind
 * looks up each id in the source, casts the view to the field's type and assigns it directly.
 * unbind sets the same four fields back to null.
 */
package com.jalberen.marriage.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.MyViewPager;

@SuppressWarnings("ALL")
public class MainActivity$$ViewBinder<T extends com.jalberen.marriage.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so an id missing from the layout fails the bind
        // instead of leaving that field null.
        view = finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
        target.vpMain = finder.castView(view, R.id.vp_main, "field 'vpMain'");
        view = finder.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome'");
        target.rbMainHome = finder.castView(view, R.id.rb_main_home, "field 'rbMainHome'");
        view = finder.findRequiredView(source, R.id.rb_main_butler, "field 'rbMainButler'");
        target.rbMainButler = finder.castView(view, R.id.rb_main_butler, "field 'rbMainButler'");
        view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
        target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views after unbind.
        target.vpMain = null;
        target.rbMainHome = null;
        target.rbMainButler = null;
        target.rgMain = null;
    }
}
