/*
 * A bet leg parsed from JSON with no setters. Only order_id is renamed, so every other key in the
 * reply must match its Java field name.
 */
package com.privivo.rayclient.model.user.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One leg of a placed bet.
 */
public class UserSearchGroupVo implements Serializable {
    /**
     * Reads the snake-case key order_id from the reply.
     */
    @SerializedName("order_id")
    private String orderId;
    private String gameId;
    private String title;
    private String matchName;
    private String matchStage;
    private String startTime;
    /**
     * odds, live, win and comment are strings as sent; no number or flag parsing happens here.
     */
    private String odds;
    private String live;
    private String win;
    private String comment;

    public String getOrderId() {
        return orderId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getTitle() {
        return title;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getMatchStage() {
        return matchStage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getOdds() {
        return odds;
    }

    public String getLive() {
        return live;
    }

    public String getWin() {
        return win;
    }

    public String getComment() {
        return comment;
    }
}
