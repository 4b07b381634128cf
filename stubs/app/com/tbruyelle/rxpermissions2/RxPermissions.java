// Stand-in for RxPermissions 0.9.5 (not served): reads each permission's grant state from Android, without the request dialog.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxPermissions {

    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** For every upstream item, emits one Permission per name, in the given order. */
    public <T> ObservableTransformer<T, Permission> ensureEach(String... permissions) {
        // A permission that is not granted yet comes out denied at once, where the library would
        // first ask the user.
        return upstream -> upstream.flatMap(item -> Observable.fromArray(permissions)
                .map(name -> new Permission(name, ContextCompat.checkSelfPermission(
                        fragment.requireContext(), name) == PackageManager.PERMISSION_GRANTED)));
    }
}
