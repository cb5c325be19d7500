/*
 * Process-wide event bus built on a PublishSubject. post pushes an event to the subscribers
 * present at that moment, and tObservable narrows the stream to one class. An event posted while
 * nobody subscribes is dropped.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.RxBus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 服务层的事件总线（与 utils.RxBus 分开）：各 ServiceImpl 把请求结果 post 到这里，
 * DPBaseActivity/DPBaseFragment 用 tObservable 订阅后交给 onNext。
 * 订阅者在发请求之前就已订阅，postSticky 的事件与 post 一样只交给当前的订阅者。
 */
public class RxBus {
    private static volatile RxBus mInstance;
    /**
     * toSerialized lets post be called from several threads without breaking the subject's
     * one-at-a-time emission rule.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        // Double-checked locking on a volatile field creates exactly one instance, even when the
        // first calls arrive concurrently.
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public void postSticky(Object event) {
        post(event);
    }

    public <T> Observable<T> tObservable(Class<T> eventType) {
        // ofType also passes subclasses and casts them, so subscribing to a base class receives
        // the events of all its subclasses.
        return mBus.ofType(eventType);
    }
}
