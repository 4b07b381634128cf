package com.privivo.rayclient.model.user;

import au.com.gridstone.rxstore.RxStore;
import au.com.gridstone.rxstore.converters.GsonConverter;
import au.com.gridstone.rxstore.ValueStore;

import android.content.Context;

import com.privivo.rayclient.AppConfig;
import com.privivo.rayclient.mservice.BaseSportHolder;
import com.privivo.rayclient.BaseApplication;

import java.io.File;
import io.reactivex.schedulers.Schedulers;

/**
 * Persists one UserInfoVo to a file named after this class in the app's files directory.
 */
public class UserInfo {

    private static ValueStore<UserInfoVo> initialize(Context context) {
        // A null context falls back to the application context, so callers may pass null.
        context = context == null ? BaseApplication.getInstance() : context;
        return RxStore.value(new File(context.getFilesDir(), UserInfo.class.getSimpleName()), new GsonConverter(), UserInfoVo.class);
    }

    /**
     * Blocks the calling thread until the stored value or the fallback arrives. Never returns the
     * read error itself; a failure yields a vo with result "404".
     */
    public static UserInfoVo subscribe(Context context) {
        return initialize(context)
                .observe()
                .subscribeOn(Schedulers.newThread())
                .map(wrapper -> wrapper.value)
                // Fall back to default endpoints when the stored value cannot be read
                .onErrorReturn(throwable -> {
                    UserInfoVo vo = new UserInfoVo();
                    vo.setResult("404");
                    vo.setMessage(throwable.getMessage());
                    vo.setBaseMember(BaseSportHolder.getBaseMember());
                    vo.setBaseSport(BaseSportHolder.getBaseSport());
                    // Picks index 0, 1 or 2 at random; Math.random() is below 1, so the product
                    // stays under 3. Assumes socketBases holds at least three entries.
                    vo.setBaseSocket(AppConfig.socketBases[(int) (Math.random() * 3)]);
                    return vo;
                })
                .blockingFirst();
    }

    /**
     * Writes vo: the put runs when subscribe() is called, on the calling thread (nothing waits on a
     * result); an error yields the same "404" fallback.
     */
    public static void subscribe(Context context, final UserInfoVo vo) {
        initialize(context)
                .observePut(vo)
                .onErrorReturn(cause -> {
                    UserInfoVo userInfoVo = new UserInfoVo();
                    userInfoVo.setResult("404");
                    userInfoVo.setMessage(cause.getMessage());
                    userInfoVo.setBaseMember(BaseSportHolder.getBaseMember());
                    userInfoVo.setBaseSport(BaseSportHolder.getBaseSport());
                    userInfoVo.setBaseSocket(AppConfig.socketBases[(int) (Math.random() * 3)]);
                    return userInfoVo;
                })
                .subscribe();
    }

    public static void clear(Context context) {
        initialize(context).clear(Schedulers.trampoline());
    }
}
