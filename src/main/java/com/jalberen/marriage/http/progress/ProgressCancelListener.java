/*
 * Callback through which a progress indicator reports that it was cancelled.
 */
package com.jalberen.marriage.http.progress;

/**
 * 回调接口，向外提供取消方法
 *
 */
public interface ProgressCancelListener {

    void onCancelProgress();
}
