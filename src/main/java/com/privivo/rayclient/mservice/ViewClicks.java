/*
 * Thin wrappers that return RxBinding streams. textChanges maps each CharSequence to a String
 * before emitting it.
 */
package com.privivo.rayclient.mservice;

import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

/**
 * RxBinding streams of view clicks and text changes.
 */
public final class ViewClicks {

    public static Observable<Object> clicks(View view) {
        // RxBinding sets the view's click listener when subscribed, which replaces any listener
        // set earlier.
        return RxView.clicks(view);
    }

    /**
     * Emits the current text at once, then every change.
     */
    public static Observable<String> textChanges(TextView view) {
        return RxTextView.textChanges(view).map(CharSequence::toString);
    }

    private ViewClicks() {
    }
}
