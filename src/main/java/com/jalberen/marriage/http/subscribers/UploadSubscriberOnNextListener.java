/*
 * Generic callback that receives a result together with an int position.
 */
package com.jalberen.marriage.http.subscribers;

/**
 * 上传监听器,带位置
 */
public interface UploadSubscriberOnNextListener<T> {
    void onPositionNext(T result, int position);
}
