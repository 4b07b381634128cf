package com.privivo.rayclient.model.sport.order;

import a.a.a.a.a.a_2;
import a.a.a.a.d_2;
import a.a.a.a.g;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class OrderStore {

    /**
     * Data lives in a file in the app's files directory, named after this class's simple name, so
     * renaming the class leaves previously saved orders unread.
     */
    private static g<OrderVo> initialize(final Context context) {
        return d_2.a(
                new File(context.getFilesDir(), OrderStore.class.getSimpleName()),
                new a_2(),
                OrderVo.class
        );
    }

    public static OrderVo subscribe(final Context context) {
        // Blocks the calling thread until the first value arrives. Failures never propagate
        // because they are replaced by the placeholder below.
        return initialize(context).b()
                .subscribeOn(b.c.i.a_2.d())
                .map(response -> response.a)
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
        // On failure the lambda builds an empty placeholder with create time "404", matching the
        // read path's fallback.
        initialize(context).a(orderVo)
                .c(throwable -> {
                    OrderVo empty = new OrderVo();
                    empty.setCreateTime("404");
                    empty.setMsgVos(new ArrayList<>());
                    return empty;
                })
                .b();
    }

    public static void clear(final Context context) {
        initialize(context).a(b.c.i.a_2.c());
    }
}
