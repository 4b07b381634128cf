/*
 * Gives Rx views of string preferences in the default SharedPreferences. The subscriptions that
 * write those preferences are kept in one static CompositeDisposable that all callers share.
 */
package com.privivo.rayclient.mservice;

import android.content.Context;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * String preferences of the app's default SharedPreferences: key "" is the device id, key
 * "notice" the notices cache.
 */
public final class DeviceIdStore {

    private static final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A missing value reads as "".
     */
    public static Preference<String> getPreference(Context context, String key) {
        // A new RxSharedPreferences is built on each call, but every one wraps the same default
        // preferences, so a value set through one is seen by the others.
        return RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))
                .getString(key, "");
    }

    /**
     * Keeps the subscription that writes a preference.
     */
    public static void addDisposable(Context context, Disposable disposable) {
        disposables.add(disposable);
    }

    private DeviceIdStore() {
    }
}
