/*
 * Holds the client's addresses and fixed settings, all static and set once when the class loads.
 * The server and socket addresses come from system properties. The storage permissions are a fixed
 * list.
 */
package com.privivo.rayclient;

import android.Manifest;

/**
 * Server addresses and fixed settings. The addresses are system properties pointing at this
 * machine by default; "rayclient.server" may list several hosts separated by commas, which
 * BaseSportHolder.nextServer walks through.
 */
public final class AppConfig {

    public static final String[] serverBases =
            System.getProperty("rayclient.server", "http://localhost:18080").split(",");

    /**
     * All three socketBases entries share this one URL, so any index from 0 to 2 gives the same
     * address.
     */
    private static final String socketUrl =
            System.getProperty("rayclient.socket", "ws://localhost:18081/socket");

    /**
     * Callers pick an entry with (int) (Math.random() * 3), so it holds three entries.
     */
    public static final String[] socketBases = {socketUrl, socketUrl, socketUrl};

    /**
     * Needed to save the pay QR code image to the pictures folder.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * No instances; every member is static.
     */
    private AppConfig() {
    }
}
