/*
 * Gson maps the reply's result as it is and its desc into message, so callers read getResult and
 * getMessage as for the other member replies.
 */
package com.privivo.rayclient.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to an agent application; success is "0".
 */
public class ProxyVo implements Serializable {
    private String result;
    @SerializedName("desc")
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
