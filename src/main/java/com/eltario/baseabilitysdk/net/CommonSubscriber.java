/*
 * Base subscriber for Flowable requests: onNext and onComplete do nothing, and onError logs the
 * throwable under the tag CommonSubscriber.
 */
package com.eltario.baseabilitysdk.net;

import android.util.Log;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Api（Flowable）请求的订阅者基类：子类覆盖 onNext / onError，基类只记录错误。
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private static final String TAG = "CommonSubscriber";

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        // A subclass that overrides onError without calling super loses this log line.
        Log.e(TAG, "request failed", t);
    }

    @Override
    public void onComplete() {
    }
}
