/*
 * Assigns the message screen's title bar, list and refresh layout from the source view onto a
 * MessageActivity, by id. bind fails if any of them is missing, and unbind sets the same three
 * fields back to null.
 */
package com.jalberen.marriage.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup requires the view to exist; castView then requires it to match the field's
        // type.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (MineActionTopBar) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.rv_message, "field 'rvMessage'");
        target.rvMessage = (RecyclerView) finder.castView(view, R.id.rv_message, "field 'rvMessage'");
        view = (View) finder.findRequiredView(source, R.id.srl_message, "field 'srlMessage'");
        target.srlMessage = (SuperSwipeRefreshLayout) finder.castView(view, R.id.srl_message, "field 'srlMessage'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.rvMessage = null;
        target.srlMessage = null;
    }
}
