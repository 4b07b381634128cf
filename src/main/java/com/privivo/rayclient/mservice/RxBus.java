/*
 * Wraps one PublishSubject, so subscribers get only the events posted after they subscribe.
 */
package com.privivo.rayclient.mservice;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus (BaseApplication.getService()); the events are in SportEvent.
 */
public class RxBus {

    /**
     * toSerialized lets several threads post without their onNext calls overlapping.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
