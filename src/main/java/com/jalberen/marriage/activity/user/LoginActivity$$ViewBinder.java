/*
 * Wires the login screen's views into a LoginActivity instance. bind looks up each required view
 * in the source by id, casts it to its field's type and stores it on the target. The login button
 * and three text links all send their clicks to the target's single click method. unbind clears
 * the four view fields, so the activity's fields hold views only between the two calls.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;

/**
 * T is bounded by LoginActivity, so the field writes and click calls reach that class's
 * package-private members.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout;
        // the quoted text names the field and method in that failure message.
        view = (View) finder.findRequiredView(source, R.id.et_login_mobile, "field 'mEtmobile'");
        target.mEtmobile = (EditText) finder.castView(view, R.id.et_login_mobile, "field 'mEtmobile'");
        view = (View) finder.findRequiredView(source, R.id.cet_login_pwd, "field 'mCetPwd'");
        target.mCetPwd = (ClearEditText) finder.castView(view, R.id.cet_login_pwd, "field 'mCetPwd'");
        view = (View) finder.findRequiredView(source, R.id.ib_login_biyan, "field 'ibLoginBiyan'");
        target.ibLoginBiyan = (ImageButton) finder.castView(view, R.id.ib_login_biyan, "field 'ibLoginBiyan'");
        // This id backs both a field and a click handler, so the same view is cast for the field
        // and then given a listener.
        view = (View) finder.findRequiredView(source, R.id.btn_login_login, "field 'mBtnLogin' and method 'click'");
        target.mBtnLogin = (Button) finder.castView(view, R.id.btn_login_login, "field 'mBtnLogin'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // forwards the clicked view so click can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The three text links bind no field; only their clicks are forwarded.
        view = (View) finder.findRequiredView(source, R.id.tv_login_create_new, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_login_look, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind remain on the views.
        target.mEtmobile = null;
        target.mCetPwd = null;
        target.ibLoginBiyan = null;
        target.mBtnLogin = null;
    }
}
