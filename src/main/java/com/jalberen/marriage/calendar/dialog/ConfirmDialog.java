/*
 * Dialog with a title and cancel/confirm buttons that reports the choice to an OnClickListener.
 * The title is stored at construction and applied in onCreate once the layout is set. Both buttons
 * share one click handler that dismisses the dialog first and then reports which button was
 * pressed.
 */
package com.jalberen.marriage.calendar.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalberen.marriage.R;

/**
 * 确认对话框: 标题 + 取消/确定
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private String mTitle;
    private OnClickListener mOnClickListener;

    public ConfirmDialog(Activity context, int titleId, OnClickListener onClickListener) {
        // Resolves the string resource through the Activity and delegates to the String
        // constructor.
        this(context, context.getString(titleId), onClickListener);
    }

    public ConfirmDialog(Activity context, String title, OnClickListener onClickListener) {
        super(context);
        mTitle = title;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_dialog_confirm);
        ((TextView) findViewById(R.id.tv_dialog_confirm_title)).setText(mTitle);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses on every tap, even without a listener. Any view other than the confirm button
        // is reported as cancel.
        dismiss();
        if (mOnClickListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_dialog_confirm) {
            mOnClickListener.onConfirm();
        } else {
            mOnClickListener.onCancel();
        }
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
