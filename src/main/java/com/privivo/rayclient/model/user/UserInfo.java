package com.privivo.rayclient.model.user;

import a.a.a.a.d_2;
import a.a.a.a.g;

import android.content.Context;

import com.privivo.rayclient.AppConfig;
import com.privivo.rayclient.mservice.BaseSportHolder;
import com.sobot.chat.a.a_2;

import java.io.File;

/**
 * Persists one UserInfoVo to a file named after this class in the app's files directory.
 */
public class UserInfo {

    private static g<UserInfoVo> initialize(Context context) {
        // A null context falls back to the one returned by a_2.a(), so callers may pass null.
        context = context == null ? a_2.a() : context;
        return d_2.a(new File(context.getFilesDir(), UserInfo.class.getSimpleName()), new a.a.a.a.a.a_2(), UserInfoVo.class);
    }

    /**
     * Blocks the calling thread until the stored value or the fallback arrives. Never returns the
     * read error itself; a failure yields a vo with result "404".
     */
    public static UserInfoVo subscribe(Context context) {
        return initialize(context)
                .b()
                .subscribeOn(b.c.i.a_2.d())
                .map(wrapper -> wrapper.a)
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
     * Writes vo, substituting the same "404" fallback on error, and blocks until done.
     */
    public static void subscribe(Context context, final UserInfoVo vo) {
        initialize(context)
                .a(vo)
                .c(cause -> {
                    UserInfoVo userInfoVo = new UserInfoVo();
                    userInfoVo.setResult("404");
                    userInfoVo.setMessage(cause.getMessage());
                    userInfoVo.setBaseMember(BaseSportHolder.getBaseMember());
                    userInfoVo.setBaseSport(BaseSportHolder.getBaseSport());
                    userInfoVo.setBaseSocket(AppConfig.socketBases[(int) (Math.random() * 3)]);
                    return userInfoVo;
                })
                .b();
    }

    public static void clear(Context context) {
        initialize(context).a(b.c.i.a_2.c());
    }
}
