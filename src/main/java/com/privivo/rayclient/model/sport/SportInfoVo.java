/*
 * Gson fills this from the sport account reply. The renamed fields let getResult and getMessage be
 * read the same way as ProxyVo and UserInfoVo.
 */
package com.privivo.rayclient.model.sport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sport account reply. Unlike the other sport envelopes the payload fields sit beside "code"
 * and "desc" instead of under "result"; success is "200".
 */
public class SportInfoVo implements Serializable {
    /**
     * JSON "code" lands in result, so a success check compares getResult() with "200", not "0".
     */
    @SerializedName("code")
    private String result;
    @SerializedName("desc")
    private String message;
    /**
     * These seven payload fields share their names with fields of UserInfoVo that have setters.
     * Values stay strings as sent, e.g. balance "100.50" is kept verbatim with no rounding.
     */
    private String balance;
    private String maxStake;
    private String maxBonus;
    private String level;
    private String merchant;
    private String currency;
    private String id;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getBalance() {
        return balance;
    }

    public String getMaxStake() {
        return maxStake;
    }

    public String getMaxBonus() {
        return maxBonus;
    }

    public String getLevel() {
        return level;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getCurrency() {
        return currency;
    }

    public String getId() {
        return id;
    }
}
