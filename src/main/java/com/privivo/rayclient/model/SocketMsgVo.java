/*
 * Four read-only string fields filled when a feed message is parsed; there are no setters.
 */
package com.privivo.rayclient.model;

import java.io.Serializable;

/**
 * One odds change of the socket feed; status "1" open, "2" suspended, anything else closed.
 */
public class SocketMsgVo implements Serializable {
    private String id;
    /**
     * Odds stay a string as sent; any number conversion is left to the code that reads it.
     */
    private String odds;
    private String status;
    private String lastUpdate;

    public String getId() {
        return id;
    }

    public String getOdds() {
        return odds;
    }

    public String getStatus() {
        return status;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }
}
