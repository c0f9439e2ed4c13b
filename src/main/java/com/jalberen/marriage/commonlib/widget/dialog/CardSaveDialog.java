/*
 * Shows a full-screen dialog with a ring progress indicator that starts at zero, takes progress
 * updates while open, and dismisses on request. show must run before setProgress or closeDialog,
 * because both use the dialog and ring that show creates. Each call to show builds a fresh dialog.
 */
package com.jalberen.marriage.commonlib.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.jalberen.marriage.commonlib.widget.view.RingProgressBar;

import marriage.jiuxi.com.commonlib.R;

public class CardSaveDialog {
    private Context mContext;
    private Dialog dialog;// 加载dialog
    private RingProgressBar ringProgressBar;

    public CardSaveDialog(Context context) {
        mContext = context;
    }

    public void show() {
        dialog = new Dialog(mContext, R.style.Transparent);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("ResourceType") View v = inflater.inflate(R.layout.dialog_card_save, null);
        ringProgressBar = (RingProgressBar) v.findViewById(R.id.ringProgressBar);
        ringProgressBar.setProgress(0);
        dialog.setContentView(v);// 设置布局
        // The window attributes are changed after setContentView so the dialog fills the screen in
        // both directions, centred.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    public void setProgress(int progress) {
        // Values above 100 are ignored. Any other value goes straight to the ring.
        if (progress <= 100) {
            ringProgressBar.setProgress(progress);
        }
    }

    /**
     * 关闭dialog
     */
    public void closeDialog() {
        dialog.dismiss();
    }
}
