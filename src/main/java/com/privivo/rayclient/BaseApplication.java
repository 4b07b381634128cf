/*
 * Keeps the application as a static singleton set in onCreate, and owns one RxBus created along
 * with it.
 */
package com.privivo.rayclient;

import android.app.Application;

import com.privivo.rayclient.mservice.RxBus;

/**
 * The application: holds the event bus and serves as the Context of last resort for the stores.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static BaseApplication instance;

    private final RxBus service = new RxBus();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The event bus (SportEvent), not an Android service.
     */
    public RxBus getService() {
        return service;
    }
}
