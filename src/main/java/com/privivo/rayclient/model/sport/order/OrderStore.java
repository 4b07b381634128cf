/*
 * Stores one OrderVo as JSON in a file named after this class under the app's files directory.
 * Each method calls initialize to build a new ValueStore over that file, so the file is the only
 * state shared between calls. subscribe(context) reads the value and waits for it,
 * subscribe(context, orderVo) writes it, and clear empties it. A failed read or write produces a
 * placeholder marked by create time "404" and an empty message list.
 */
package com.privivo.rayclient.model.sport.order;

import au.com.gridstone.rxstore.converters.GsonConverter;
import au.com.gridstone.rxstore.RxStore;
import au.com.gridstone.rxstore.ValueStore;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import io.reactivex.schedulers.Schedulers;

public class OrderStore {

    private static ValueStore<OrderVo> initialize(final Context context) {
        return RxStore.value(
                new File(context.getFilesDir(), OrderStore.class.getSimpleName()),
                new GsonConverter(),
                OrderVo.class
        );
    }

    public static OrderVo subscribe(final Context context) {
        // Blocks the caller until the first update arrives, reading on a new thread each time. A
        // null stored value also reaches the fallback, because RxJava 2 treats a null returned
        // from map as an error.
        return initialize(context).observe()
                .subscribeOn(Schedulers.newThread())
                .map(response -> response.value)
                // An unreadable store yields an empty value with create time "404"
                .onErrorReturn(throwable -> {
                    OrderVo orderVo = new OrderVo();
                    orderVo.setCreateTime("404");
                    orderVo.setMsgVos(new ArrayList<>());
                    return orderVo;
                })
                .blockingFirst();
    }

    public static void subscribe(final Context context,
                                 final OrderVo orderVo) {
        // The bare subscribe() starts the write. Neither the written value nor the placeholder is
        // passed back to the caller.
        initialize(context).observePut(orderVo)
                .onErrorReturn(throwable -> {
                    OrderVo empty = new OrderVo();
                    empty.setCreateTime("404");
                    empty.setMsgVos(new ArrayList<>());
                    return empty;
                })
                .subscribe();
    }

    public static void clear(final Context context) {
        // The trampoline scheduler runs its work on the calling thread, so the clear is not moved
        // elsewhere.
        initialize(context).clear(Schedulers.trampoline());
    }
}
