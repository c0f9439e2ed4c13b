/*
 * Builds prompt dialogs from one layout with a title, a message and negative/positive buttons.
 * Each public variant only chooses the texts, whether back can cancel, and whether the positive
 * button closes the dialog, then goes through show(). An instance owns at most one dialog at a
 * time: show() closes the previous one, and closeDialog() is what the buttons and callers use to
 * dismiss it. showFullScreenButtonDialog reaches into the dialog that show() just built to hide
 * the buttons and stretch the window. showCenterDialog is a separate static helper for dialogs
 * built elsewhere.
 */
package com.jalberen.marriage.commonlib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalberen.marriage.R;

/**
 * 通用提示框: 标题、内容、取消/确定按钮; 版本更新、单按钮提示、全屏发布状态
 */
public class CustomDialog {
    private Context context;
    private Dialog dialog;

    public CustomDialog(Context context) {
        this.context = context;
    }

    /**
     * 居中显示一个对话框(如分享框), 宽为屏宽的4/5
     */
    public static void showCenterDialog(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        // E.g. a screen 1080 px wide gives a dialog 864 px wide.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        window.setAttributes(lp);
    }

    public void baseDialog(Activity activity, String title, String content, String negative, String positive,
                           NegativeOnClick negativeOnClick, PositiveOnClick positiveOnClick) {
        show(activity, title, content, negative, positive, negativeOnClick, positiveOnClick, true, true);
    }

    /**
     * iOS样式(并排的两个按钮), 布局与baseDialog相同
     */
    public void baseDialogForIOS(Context context, String title, String content, String negative, String positive,
                                 NegativeOnClick negativeOnClick, PositiveOnClick positiveOnClick) {
        show(context, title, content, negative, positive, negativeOnClick, positiveOnClick, true, true);
    }

    /**
     * 管家确认: 取消=拒绝, 确定=确认
     */
    public void butlerReserveInfo(Activity activity, String managerName,
                                  NegativeOnClick negativeOnClick, PositiveOnClick positiveOnClick) {
        // Back cannot cancel it, so the user has to pick a button; both buttons close the dialog
        // before their callback.
        show(activity, "管家确认", "管家" + managerName + "将为您服务，是否确认？", "拒绝", "确认",
                negativeOnClick, positiveOnClick, false, true);
    }

    public void showSingleButtonDialog(String title, String content, PositiveOnClick positiveOnClick) {
        // Uses the Context given to the constructor; with no negative text that button and its
        // divider are hidden.
        show(context, title, content, null, "确定", null, positiveOnClick, true, true);
    }

    public void showSingleButtonDialogForJalberen(String title, String content, PositiveOnClick positiveOnClick) {
        show(context, title, content, null, "确定", null, positiveOnClick, false, true);
    }

    /**
     * 版本更新(可稍后更新)
     */
    public void versionTip(Activity activity, String title, String content, PositiveOnClick positiveOnClick) {
        show(activity, title, content, "以后再说", "立即更新", null, positiveOnClick, true, true);
    }

    /**
     * 强制更新: 不能关闭, 取消即退出
     */
    public void versionTip(Activity activity, String title, String content, PositiveOnClick positiveOnClick,
                           NegativeOnClick negativeOnClick) {
        // Back cannot cancel it and the positive button leaves it open, so the only way out is
        // through the two callbacks.
        show(activity, title, content, "退出", "立即更新", negativeOnClick, positiveOnClick, false, false);
    }

    /**
     * 全屏状态提示, 无按钮; done为false时显示进度圈且不能取消
     */
    public void showFullScreenButtonDialog(String title, String content, boolean done) {
        // Cancelable only when done, so the in-progress state cannot be dismissed with back.
        show(context, title, content, null, null, null, null, done, true);
        dialog.findViewById(R.id.pb_commonlib_dialog).setVisibility(done ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.ll_commonlib_dialog_buttons).setVisibility(View.GONE);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(Context ctx, String title, String content, String negative, String positive,
                      final NegativeOnClick negativeOnClick, final PositiveOnClick positiveOnClick,
                      boolean cancelable, final boolean dismissOnPositive) {
        // Dismisses a dialog still showing from an earlier call, so the dialog field always refers
        // to the one on screen.
        closeDialog();
        View view = LayoutInflater.from(ctx).inflate(R.layout.commonlib_dialog_custom, null);
        setText((TextView) view.findViewById(R.id.tv_commonlib_dialog_title), title);
        setText((TextView) view.findViewById(R.id.tv_commonlib_dialog_content), content);
        TextView tvNegative = (TextView) view.findViewById(R.id.tv_commonlib_dialog_negative);
        setText(tvNegative, negative);
        // The divider follows the negative button, so single-button dialogs show no stray
        // separator.
        view.findViewById(R.id.v_commonlib_dialog_divider).setVisibility(tvNegative.getVisibility());
        setText((TextView) view.findViewById(R.id.tv_commonlib_dialog_positive), positive);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the callback means a callback that opens another dialog through
                // this instance keeps it open.
                closeDialog();
                if (negativeOnClick != null) {
                    negativeOnClick.onNegativeClick();
                }
            }
        });
        view.findViewById(R.id.tv_commonlib_dialog_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button can leave the dialog open (forced update passes false);
                // the negative one always closes it.
                if (dismissOnPositive) {
                    closeDialog();
                }
                if (positiveOnClick != null) {
                    positiveOnClick.onPositiveClick();
                }
            }
        });
        dialog = new Dialog(ctx, R.style.CommonlibDialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private static void setText(TextView textView, String text) {
        // Null or empty text hides the view, which is how callers drop a title, message or button.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    public interface NegativeOnClick {
        void onNegativeClick();
    }

    public interface PositiveOnClick {
        void onPositiveClick();
    }
}
