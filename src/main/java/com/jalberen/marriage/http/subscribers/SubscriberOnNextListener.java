/*
 * Generic callback that receives one result value of type T.
 */
package com.jalberen.marriage.http.subscribers;

/**
 * 正常监听
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T result);
}
