package com.privivo.rayclient.model.sport.games;

import a.a.a.a.a.a_2;
import a.a.a.a.d_2;
import a.a.a.a.g;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class GamesStore {

    /**
     * Data lives in a file in the app's files directory, named after this class's simple name, so
     * renaming the class points it at a new file and earlier saved games are no longer read.
     */
    private static g<GamesVo> initialize(final Context context) {
        return d_2.a(
                new File(context.getFilesDir(), GamesStore.class.getSimpleName()),
                new a_2(),
                GamesVo.class
        );
    }

    public static GamesVo subscribe(final Context context) {
        // Blocks the calling thread until the first value arrives, so calling this on the main
        // thread holds it for the whole read.
        return initialize(context).b()
                .subscribeOn(b.c.i.a_2.d())
                .map(response -> response.a)
                // An unreadable store yields an empty value with result "404"
                .onErrorReturn(throwable -> {
                    GamesVo gamesVo = new GamesVo();
                    gamesVo.setResult("404");
                    gamesVo.setMsgVos(new ArrayList<>());
                    return gamesVo;
                })
                .blockingFirst();
    }

    /**
     * On failure the lambda builds an empty placeholder with result "404", the same shape the read
     * path returns.
     */
    public static void subscribe(final Context context,
                                 final GamesVo gamesVo) {
        initialize(context).a(gamesVo)
                .c(throwable -> {
                    GamesVo empty = new GamesVo();
                    empty.setResult("404");
                    empty.setMsgVos(new ArrayList<>());
                    return empty;
                })
                .b();
    }

    public static void clear(final Context context) {
        initialize(context).a(b.c.i.a_2.c());
    }
}
