/*
 * Wires the web activity's two view fields to their layout views. bind looks up each required view
 * by id in the source and casts it into the target's field. unbind sets both fields to null so the
 * target no longer holds the views.
 */
package com.jalberen.marriage.activity.web;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;

public class WebviewMainActivity$$ViewBinder<T extends WebviewMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wb_client, "field 'wbClient'");
        target.wbClient = finder.castView(view, R.id.wb_client, "field 'wbClient'");
        view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
        target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
    }

    @Override
    public void unbind(T target) {
        target.wbClient = null;
        target.rlPro = null;
    }
}
