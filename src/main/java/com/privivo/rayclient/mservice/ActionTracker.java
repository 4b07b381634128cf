/*
 * Fire-and-forget join of a promotion's task for the current member, sent through the shared
 * ApiService with the token read fresh from UserInfo on every call.
 */
package com.privivo.rayclient.mservice;

import com.privivo.rayclient.BaseApplication;
import com.privivo.rayclient.model.user.UserInfo;

/**
 * The promo page's "join" buttons: the user joins the promotion's task on the server.
 */
public final class ActionTracker {

    /**
     * Created eagerly when the class loads; the private constructor allows no other instance.
     */
    private static final ActionTracker instance = new ActionTracker();

    public static ActionTracker getInstance() {
        return instance;
    }

    /**
     * task is the promotion's task ("1" the friend referral); the reply shows nothing.
     */
    public void track(String task) {
        // joinPromo turns request failures into code "99" replies and the reply is discarded, so
        // neither success nor failure reaches the caller.
        ApiService.getInstance().joinPromo(UserInfo.subscribe(BaseApplication.getInstance()).getToken(), task)
                .subscribe(response -> { }, Throwable::printStackTrace);
    }

    private ActionTracker() {
    }
}
