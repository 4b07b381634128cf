package com.privivo.rayclient.model.user.wallet;

import a.a.a.a.a.a_2;
import a.a.a.a.d_2;
import a.a.a.a.g;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * Persists the saved bank cards to a file named after this class. Unlike UserInfo, a null context
 * throws here.
 */
public class UserBankStore {

    private static g<UserBankStoreVo> initialize(Context context) {
        return d_2.a(new File(context.getFilesDir(), UserBankStore.class.getSimpleName()), new a_2(), UserBankStoreVo.class);
    }

    /**
     * Blocks until read; a failed read yields a vo with an empty list, never null.
     */
    public static UserBankStoreVo subscribe(Context context) {
        return initialize(context)
                .b()
                .subscribeOn(b.c.i.a_2.d())
                .map(wrapper -> wrapper.a)
                .onErrorReturn(throwable -> {
                    UserBankStoreVo vo = new UserBankStoreVo();
                    vo.setMsgVos(new ArrayList<>());
                    return vo;
                })
                .blockingFirst();
    }

    /**
     * Writes vo and blocks; an error is replaced by an empty-list vo instead of being thrown.
     */
    public static void subscribe(Context context, UserBankStoreVo vo) {
        initialize(context)
                .a(vo)
                .c(throwable -> {
                    UserBankStoreVo userBankStoreVo = new UserBankStoreVo();
                    userBankStoreVo.setMsgVos(new ArrayList<>());
                    return userBankStoreVo;
                })
                .b();
    }

    /**
     * Overwrites the stored value with whatever b.c.i.a_2.c() supplies.
     */
    public static void clear(Context context) {
        initialize(context).a(b.c.i.a_2.c());
    }
}
