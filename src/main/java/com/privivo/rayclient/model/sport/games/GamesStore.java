/*
 * Stores one games value as JSON in a file named after this class under the app's files directory.
 * Each method first calls initialize, which builds a new ValueStore over that same file, so the
 * file is the only state shared between calls. subscribe(context) reads the value and waits for
 * it, subscribe(context, gamesVo) writes it, and clear empties it. A failed read or write produces
 * a placeholder with result "404" and an empty message list.
 */
package com.privivo.rayclient.model.sport.games;

import au.com.gridstone.rxstore.converters.GsonConverter;
import au.com.gridstone.rxstore.RxStore;
import au.com.gridstone.rxstore.ValueStore;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import io.reactivex.schedulers.Schedulers;

public class GamesStore {

    private static ValueStore<GamesVo> initialize(final Context context) {
        return RxStore.value(
                new File(context.getFilesDir(), GamesStore.class.getSimpleName()),
                new GsonConverter(),
                GamesVo.class
        );
    }

    public static GamesVo subscribe(final Context context) {
        // Blocks the caller until the first update arrives, and the read runs on a new thread on
        // every call. A null stored value also ends in the fallback, because RxJava 2 treats a
        // null returned from map as an error.
        return initialize(context).observe()
                .subscribeOn(Schedulers.newThread())
                .map(response -> response.value)
                // An unreadable store yields an empty value with result "404"
                .onErrorReturn(throwable -> {
                    GamesVo gamesVo = new GamesVo();
                    gamesVo.setResult("404");
                    gamesVo.setMsgVos(new ArrayList<>());
                    return gamesVo;
                })
                .blockingFirst();
    }

    public static void subscribe(final Context context,
                                 final GamesVo gamesVo) {
        // The bare subscribe() starts the write. Neither the written value nor the placeholder is
        // passed back to the caller.
        initialize(context).observePut(gamesVo)
                .onErrorReturn(throwable -> {
                    GamesVo empty = new GamesVo();
                    empty.setResult("404");
                    empty.setMsgVos(new ArrayList<>());
                    return empty;
                })
                .subscribe();
    }

    public static void clear(final Context context) {
        // The trampoline scheduler runs its work on the calling thread, so the clear is not moved
        // to another thread.
        initialize(context).clear(Schedulers.trampoline());
    }
}
