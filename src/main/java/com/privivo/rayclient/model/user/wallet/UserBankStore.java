package com.privivo.rayclient.model.user.wallet;

import au.com.gridstone.rxstore.converters.GsonConverter;
import au.com.gridstone.rxstore.RxStore;
import au.com.gridstone.rxstore.ValueStore;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import io.reactivex.schedulers.Schedulers;

/**
 * Persists the saved bank cards to a file named after this class. Unlike UserInfo, a null context
 * throws here.
 */
public class UserBankStore {

    private static ValueStore<UserBankStoreVo> initialize(Context context) {
        return RxStore.value(new File(context.getFilesDir(), UserBankStore.class.getSimpleName()), new GsonConverter(), UserBankStoreVo.class);
    }

    /**
     * Blocks until read; a failed read yields a vo with an empty list, never null.
     */
    public static UserBankStoreVo subscribe(Context context) {
        return initialize(context)
                .observe()
                .subscribeOn(Schedulers.newThread())
                .map(wrapper -> wrapper.value)
                .onErrorReturn(throwable -> {
                    UserBankStoreVo vo = new UserBankStoreVo();
                    vo.setMsgVos(new ArrayList<>());
                    return vo;
                })
                .blockingFirst();
    }

    /**
     * Writes vo: the put runs when subscribe() is called, on the calling thread (nothing waits on a
     * result); an error is replaced by an empty-list vo instead of being thrown.
     */
    public static void subscribe(Context context, UserBankStoreVo vo) {
        initialize(context)
                .observePut(vo)
                .onErrorReturn(throwable -> {
                    UserBankStoreVo userBankStoreVo = new UserBankStoreVo();
                    userBankStoreVo.setMsgVos(new ArrayList<>());
                    return userBankStoreVo;
                })
                .subscribe();
    }

    /**
     * Deletes the stored value, on the calling thread (Schedulers.trampoline()).
     */
    public static void clear(Context context) {
        initialize(context).clear(Schedulers.trampoline());
    }
}
