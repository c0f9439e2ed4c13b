/*
 * Presents a two-choice dialog with a cancel control, inflated in onCreate from a fixed layout.
 * When both option strings are given, they replace the default labels and the title is hidden;
 * otherwise the layout's own text and title stay. Each option runs its registered callback, if one
 * is set, and then dismisses the dialog, while cancel only dismisses. Callbacks can be registered
 * before or after the dialog is shown, because they are read at click time.
 */
package com.jalberen.marriage.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalberen.marriage.commonlib.control.OnConfirm;
import com.jalberen.marriage.commonlib.utils.TextUtil;

import marriage.jiuxi.com.commonlib.R;

public class SeleteNormalDialog extends Dialog {
    private TextView title, man, woman;
    private String strMan, strWoman;
    private View cancel;
    private OnConfirm onConfirmMan = null, onConfirmVideo = null;

    public SeleteNormalDialog(Context context) {
        super(context);
    }

    /**
     * Both strings must be non-empty for either to be used. If one is empty, the layout defaults
     * stay for both labels.
     */
    public SeleteNormalDialog(Context context, String strMan, String strWoman) {
        super(context);
        this.strMan = strMan;
        this.strWoman = strWoman;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_sex_dialog);
        title = findViewById(R.id.tv_authorization);
        man = findViewById(R.id.tv_authorization_man);
        woman = findViewById(R.id.tv_authorization_woman);
        if (!TextUtil.isEmpty(strMan) && !TextUtil.isEmpty(strWoman)) {
            man.setText(strMan);
            woman.setText(strWoman);
            title.setVisibility(View.GONE);
        }
        cancel = findViewById(R.id.tv_bottom_dialog_cancel);
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onConfirmMan) {
                    onConfirmMan.confirm();
                }
                // Dismiss runs after the callback, so the dialog is still showing while the
                // callback executes.
                SeleteNormalDialog.this.dismiss();
            }
        });
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onConfirmVideo) {
                    onConfirmVideo.confirm();
                }
                SeleteNormalDialog.this.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeleteNormalDialog.this.dismiss();
            }
        });
    }

    public void setOnConfirmMan(OnConfirm onConfirmListener){
        this.onConfirmMan = onConfirmListener;
    }
    /**
     * Stored in onConfirmVideo, which the second option reads when it is clicked.
     */
    public void setOnConfirmWoman(OnConfirm onConfirmListener){
        this.onConfirmVideo = onConfirmListener;
    }

}
