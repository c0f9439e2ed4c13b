/*
 * Callback that receives one result of type T when a task completes.
 */
package com.jalberen.marriage.calendar.listener;

public interface OnTaskFinishedListener<T> {
    void onTaskFinished(T result);
}
