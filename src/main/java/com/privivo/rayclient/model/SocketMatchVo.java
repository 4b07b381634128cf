/*
 * Match id and status filled by deserialization. There are no setters, so values come only from
 * the parsed message.
 */
package com.privivo.rayclient.model;

import java.io.Serializable;

/**
 * One match status change of the socket feed.
 */
public class SocketMatchVo implements Serializable {
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
