/*
 * App-wide event bus: post pushes any object into one subject, and toObservable gives a stream
 * filtered to one type.
 */
package com.jalberen.marriage.commonlib.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * RxJava事件总线: post发送事件, toObservable按类型订阅
 */
public class RxBus {
    private static volatile RxBus defaultInstance;
    /**
     * SerializedSubject lets several threads post at once. PublishSubject delivers only events
     * posted after a subscriber joins.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        // Double-checked locking on a volatile field creates one instance lazily.
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 订阅某一类型的事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters and casts, so subscribing with a supertype also receives events of its
        // subclasses.
        return bus.ofType(eventType);
    }
}
