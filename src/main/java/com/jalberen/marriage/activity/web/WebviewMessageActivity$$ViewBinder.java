/*
 * Connects the message web activity to its layout. bind finds each required view by id and casts
 * it into the matching target field. It also gives the back button and the customer-service button
 * debounced click listeners, and both forward to target.onClick, which switches on the view id.
 * unbind clears the six fields but leaves the two click listeners on their views.
 */
package com.jalberen.marriage.activity.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.ObservableWebView;

public class WebviewMessageActivity$$ViewBinder<T extends WebviewMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife raises when the id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.wb_client, "field 'wbClient'");
        target.wbClient = finder.castView(view, R.id.wb_client, "field 'wbClient'");
        view = finder.findRequiredView(source, R.id.rl_detail_bar, "field 'rlDetailBar'");
        target.rlDetailBar = finder.castView(view, R.id.rl_detail_bar, "field 'rlDetailBar'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
        target.fukeNetRefresh = finder.castView(view, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
        view = finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
        target.llNoNet = finder.castView(view, R.id.ll_no_net, "field 'llNoNet'");
        view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
        target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
        // The two click views are kept in no field: the local view variable is reused, and each
        // listener reaches the activity through the captured final target.
        view = finder.findRequiredView(source, R.id.leftImgBtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_custom, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.wbClient = null;
        target.rlDetailBar = null;
        target.llBottom = null;
        target.fukeNetRefresh = null;
        target.llNoNet = null;
        target.rlPro = null;
    }
}
