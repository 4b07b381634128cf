/*
 * Holds the index of the host in use and builds both API bases from it. nextServer moves that
 * shared index first and only then posts on the app bus, so a listener that calls getBaseSport
 * already gets the new host.
 */
package com.privivo.rayclient.mservice;

import com.privivo.rayclient.AppConfig;
import com.privivo.rayclient.BaseApplication;

/**
 * The member and sport API bases of the host in use, from AppConfig.serverBases.
 */
public final class BaseSportHolder {

    private static int index = 0;

    /**
     * Member API base, without a trailing slash: callers append "/register/info" and the like.
     */
    public static String getBaseMember() {
        return AppConfig.serverBases[index] + "/member";
    }

    /**
     * Sport API base, with a trailing slash: callers append "match", "user", "notice" or "order".
     */
    public static String getBaseSport() {
        return AppConfig.serverBases[index] + "/sport/";
    }

    /**
     * Moves to the next host of the list (back to the first after the last) and tells the pages
     * holding a sport base to reload it.
     */
    public static void nextServer() {
        // With three hosts the index goes 0, 1, 2 and then back to 0. serverBases must hold at
        // least one host for the modulo.
        index = (index + 1) % AppConfig.serverBases.length;
        BaseApplication.getInstance().getService().post(new SportEvent.BaseSportChanged());
    }

    private BaseSportHolder() {
    }
}
