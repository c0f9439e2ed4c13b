/*
 * Callback contract that hands an Exception to an error handler.
 */
package com.jalberen.marriage.http.subscribers;

/**
 * 错误监听器
 */

public interface SubscriberOnErrorListener {
    void onError(Exception e);
}
