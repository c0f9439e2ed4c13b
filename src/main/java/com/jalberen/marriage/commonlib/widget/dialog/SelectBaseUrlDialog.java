/*
 * Bottom dialog with four choices whose click handlers the caller supplies through chained setters
 * before calling show(). The handlers receive the tapped view; nothing here dismisses the dialog
 * on a tap.
 */
package com.jalberen.marriage.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalberen.marriage.R;

/**
 * 切换服务器地址(测试/开发/正式)的底部弹框
 */
public class SelectBaseUrlDialog extends Dialog {
    private View mDialogView;

    private SelectBaseUrlDialog(Context context) {
        super(context, R.style.CommonlibDialog);
        mDialogView = View.inflate(context, R.layout.commonlib_dialog_base_url, null);
        setContentView(mDialogView);
        Window window = getWindow();
        // Pinned to the bottom edge and stretched to the full screen width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Each call inflates and returns a new dialog bound to the given Context.
     */
    public static SelectBaseUrlDialog getInstance(Context context) {
        return new SelectBaseUrlDialog(context);
    }

    public SelectBaseUrlDialog setTest(View.OnClickListener click) {
        mDialogView.findViewById(R.id.tv_base_url_test).setOnClickListener(click);
        return this;
    }

    public SelectBaseUrlDialog setDev(View.OnClickListener click) {
        mDialogView.findViewById(R.id.tv_base_url_dev).setOnClickListener(click);
        return this;
    }

    public SelectBaseUrlDialog setNormal(View.OnClickListener click) {
        mDialogView.findViewById(R.id.tv_base_url_normal).setOnClickListener(click);
        return this;
    }

    public SelectBaseUrlDialog setCancel(View.OnClickListener click) {
        mDialogView.findViewById(R.id.tv_base_url_cancel).setOnClickListener(click);
        return this;
    }

    /**
     * Covers outside taps only; cancelling with back is set separately through isCancelable.
     */
    public SelectBaseUrlDialog isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public SelectBaseUrlDialog isCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
