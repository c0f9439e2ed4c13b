/*
 * Base for background tasks that take no parameters and report no progress. Subclasses produce the
 * result in doInBackground, and onPostExecute, on the main thread, hands it to the optional
 * listener.
 */
package com.jalberen.marriage.calendar.task;

import android.content.Context;
import android.os.AsyncTask;

import com.jalberen.marriage.calendar.listener.OnTaskFinishedListener;

/**
 * 后台任务基类, 结束后回调 OnTaskFinishedListener
 */
public abstract class BaseAsyncTask<T> extends AsyncTask<Void, Void, T> {

    protected Context mContext;
    private OnTaskFinishedListener<T> mOnTaskFinishedListener;

    public BaseAsyncTask(Context context, OnTaskFinishedListener<T> listener) {
        mContext = context;
        mOnTaskFinishedListener = listener;
    }

    @Override
    protected void onPostExecute(T result) {
        // Without a listener the result is simply dropped.
        if (mOnTaskFinishedListener != null) {
            mOnTaskFinishedListener.onTaskFinished(result);
        }
    }
}
