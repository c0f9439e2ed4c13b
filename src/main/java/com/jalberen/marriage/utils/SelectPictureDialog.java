/*
 * A bottom dialog offering take-photo, pick-from-album and cancel rows. The layout is inflated in
 * the constructor, so the chainable setters can attach click listeners before show(). onCreate
 * then stretches the window to full width at the bottom and applies the home_dialog window
 * animation. getInstance builds a fresh dialog on every call.
 */
package com.jalberen.marriage.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalberen.marriage.R;

public class SelectPictureDialog extends Dialog implements DialogInterface {

    private View mDialogView;
    /**
     * Last seen screen orientation, shared by all instances.
     */
    private static int mOrientation = 1;
    private int mDuration = -1;
    private TextView dialog_title;
    private boolean isCancelable = true;
    private static volatile SelectPictureDialog instance = null;
    private Context context;

    public SelectPictureDialog(Context context) {
        super(context);
        this.context = context;
        this.init(context);
    }

    public SelectPictureDialog(Context context, int theme) {
        super(context, theme);
        this.init(context);
    }

    /**
     * Always returns a new dialog. The orientation check only updates mOrientation, since the new
     * dialog replaces instance either way.
     */
    public static SelectPictureDialog getInstance(Context context) {
        int ort = context.getResources().getConfiguration().orientation;
        if (mOrientation != ort) {
            mOrientation = ort;
            instance = null;
        }
        instance = new SelectPictureDialog(context, R.style.dialog_untran);
        return instance;
    }


    /**
     * Width fills the screen and height wraps the layout; gravity BOTTOM pins the dialog to the
     * bottom edge.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.home_dialog);
    }


    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.dialog_picture_select, null);
        setContentView(mDialogView);
    }

    /**
     * 拍照
     * @param click
     * @return
     */
    public SelectPictureDialog setTakePhoto(View.OnClickListener click) {
        // Listeners are attached as given and none of them dismisses the dialog, so callers must
        // dismiss it themselves.
        mDialogView.findViewById(R.id.rl_takephoto).setOnClickListener(click);
        return this;
    }

    /**
     * 相册选择
     * @param click
     * @return
     */
    public SelectPictureDialog setAlbumPhoto(View.OnClickListener click) {
        mDialogView.findViewById(R.id.rl_album_select).setOnClickListener(click);
        return this;
    }

    /**
     * 取消
     * @param click
     * @return
     */
    public SelectPictureDialog setCancel(View.OnClickListener click) {
        mDialogView.findViewById(R.id.rl_cancel).setOnClickListener(click);
        return this;
    }


    /**
     * Records the flag and forwards it to Dialog; isCancelable is only ever written in this file.
     */
    public SelectPictureDialog isCancelableOnTouchOutside(boolean cancelable) {
        this.isCancelable = cancelable;
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public SelectPictureDialog isCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        this.setCancelable(cancelable);
        return this;
    }
}
