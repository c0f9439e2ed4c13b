/*
 * Wraps one RxJava request: onStart may open a cancelable ProgressDialog, onNext hands each item
 * to the listener the chosen constructor supplied, and onCompleted or onError close the dialog.
 * Cancelling the dialog calls onCancelProgress, which unsubscribes. progressDialog is the only
 * shared state; showProgressDialog sets it and dismissProgressDialog clears it.
 */
package com.jalberen.marriage.http.subscribers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.http.exception.ApiException;
import com.jalberen.marriage.http.progress.ProgressCancelListener;

import java.io.IOException;

import rx.Subscriber;

/**
 * 请求期间显示进度框, 结果交给 SubscriberOnNextListener, 出错时 Toast 提示;
 * 取消进度框即取消请求
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private UploadSubscriberOnNextListener<T> mUploadOnNextListener;
    private SubscriberOnErrorListener mOnErrorListener;
    private Context context;
    /**
     * True by default, so the first constructor always tries to show the dialog; only the upload
     * constructor can turn it off.
     */
    private boolean showProgress = true;
    /**
     * Passed back with each item to onPositionNext, so the caller can tell which upload a result
     * belongs to.
     */
    private int position;
    private ProgressDialog progressDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    //上传文件用, 带位置
    public ProgressSubscriber(UploadSubscriberOnNextListener<T> mUploadOnNextListener, SubscriberOnErrorListener mOnErrorListener,
                              Context context, boolean showProgress, int position) {
        this.mUploadOnNextListener = mUploadOnNextListener;
        this.mOnErrorListener = mOnErrorListener;
        this.context = context;
        this.showProgress = showProgress;
        this.position = position;
    }

    private void showProgressDialog() {
        // Returns without a dialog when progress is off, when context is not an Activity (a null
        // context also fails instanceof), or when that Activity is already finishing.
        if (!showProgress || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelProgress();
            }
        });
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            // The cast holds because progressDialog is non-null only after showProgressDialog saw
            // an Activity; skipping dismiss on a finishing Activity avoids touching a window that
            // is going away.
            if (progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if (mOnErrorListener != null) {
            // The error listener always gets an Exception: a Throwable that is not one, such as an
            // Error, is wrapped in a new Exception.
            mOnErrorListener.onError(e instanceof Exception ? (Exception) e : new Exception(e));
        }
        if (context == null) {
            return;
        }
        if (e instanceof ApiException) {
            ToastUtils.showToast(context, e.getMessage());
        } else if (e instanceof IOException) {
            ToastUtils.showToast(context, "网络中断，请检查您的网络状态");
        } else {
            ToastUtils.showToast(context, "请求失败，请稍后重试");
        }
    }

    @Override
    public void onNext(T t) {
        // Each constructor sets only one of the two listeners, so normally exactly one of these
        // branches runs per item.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
        if (mUploadOnNextListener != null) {
            mUploadOnNextListener.onPositionNext(t, position);
        }
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
