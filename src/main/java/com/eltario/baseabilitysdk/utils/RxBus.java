/*
 * Process-wide event bus over a serialized PublishSubject. postSticky also keeps the latest event
 * of each exact class, and toObservableSticky replays the stored ones that match before live
 * events. Each returned stream is tied to a LifecycleOwner and completes at its ON_DESTROY.
 */
package com.eltario.baseabilitysdk.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 支持粘性事件的事件总线：postSticky 的事件按类型保存，之后订阅的 toObservableSticky 也会先收到它，
 * 直到 removeStickyEvent。订阅随 owner 的 ON_DESTROY 结束。
 */
public class RxBus {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile RxBus mInstance;
    /**
     * toSerialized allows post to be called from several threads at once.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    /**
     * Keyed by the event's exact class, so a newer sticky event of a class replaces the older one.
     */
    private final Map<Class<?>, Object> mStickyEventMap = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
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
        // The event is stored before it is posted, so a subscriber created in between still finds
        // it.
        mStickyEventMap.put(event.getClass(), event);
        post(event);
    }

    public <T> Observable<T> toObservable(LifecycleOwner owner, Class<T> eventType) {
        // Delivers only events posted after subscription; stored sticky events are not replayed.
        return bindOwner(owner, mBus.ofType(eventType));
    }

    /**
     * 先发出已保存的、属于 eventType 的粘性事件，再发出之后的事件
     */
    public <T> Observable<T> toObservableSticky(LifecycleOwner owner, Class<T> eventType) {
        // isInstance matches subclasses, so asking for BaseEvent replays every stored event whose
        // class extends it; ConcurrentHashMap gives them in no set order.
        List<T> sticky = new ArrayList<>();
        for (Object event : mStickyEventMap.values()) {
            if (eventType.isInstance(event)) {
                sticky.add(eventType.cast(event));
            }
        }
        Observable<T> observable = mBus.ofType(eventType);
        // The stored events are gathered when this method is called, not when the stream is
        // subscribed.
        return bindOwner(owner, sticky.isEmpty() ? observable : observable.startWith(sticky));
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        // Looks up the exact class only, unlike toObservableSticky; returns null when nothing is
        // stored.
        return eventType.cast(mStickyEventMap.get(eventType));
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        // Returns the removed event or null; events that were already replayed are not affected.
        return eventType.cast(mStickyEventMap.remove(eventType));
    }

    private <T> Observable<T> bindOwner(LifecycleOwner owner, Observable<T> observable) {
        // Each call gets its own subject and lifecycle observer, so streams for one owner end on
        // their own.
        final PublishSubject<Object> destroyed = PublishSubject.create();
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself so the lifecycle does not keep it after
                    // destruction.
                    source.getLifecycle().removeObserver(this);
                    destroyed.onNext(event);
                }
            }
        });
        // takeUntil completes the stream downstream when destroyed emits.
        return observable.takeUntil(destroyed);
    }
}
