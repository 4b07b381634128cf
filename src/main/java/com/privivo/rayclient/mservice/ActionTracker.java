package com.privivo.rayclient.mservice;

import android.util.Log;

/**
 * Records the user's promotion actions (the promo page's buttons).
 */
public final class ActionTracker {

    private static final ActionTracker instance = new ActionTracker();

    public static ActionTracker getInstance() {
        return instance;
    }

    public void track(String action) {
        Log.d(ActionTracker.class.getSimpleName(), action);
    }

    private ActionTracker() {
    }
}
