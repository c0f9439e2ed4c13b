/*
 * Inflates the layout id from setContentView(), binds ButterKnife fields to that view, and hands
 * it to setupViews before returning it.
 */
package com.jalberen.marriage.commonlib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 基类Fragment: 填充setContentView()的布局, 绑定后交给setupViews
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    /**
     * 布局id
     */
    protected abstract int setContentView();

    public abstract void setupViews(View view);
}
