/*
 * Serializable Gson model for one detail line of an order. Five fields are read from snake-case
 * JSON keys. The rest carry no annotation, so Gson reads and writes them under their own field
 * names.
 */
package com.privivo.rayclient.model.sport.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetailVo implements Serializable {
    @SerializedName("enable_parlay")
    private String enableParlay;
    /**
     * If "match_id" is absent, matchId stays 0, and the same holds for oddsId. A value that is not
     * a number makes the Gson parse fail.
     */
    @SerializedName("match_id")
    private int matchId;
    @SerializedName("odds_id")
    private int oddsId;
    @SerializedName("live")
    private String live;
    @SerializedName("odds")
    private String odds;

    /**
     * These stay null until set, so callers must check them before using them in BigDecimal
     * arithmetic.
     */
    private BigDecimal upper;
    private BigDecimal lower;
    private BigDecimal maxUpper;
    /**
     * Starts as "", so an object that Gson builds from JSON with no "name" key still returns a
     * non-null name. An explicit JSON null overwrites it with null.
     */
    private String name = "";
    private String startTime;
    private String number;


    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getEnableParlay() {
        return enableParlay;
    }

    public void setEnableParlay(String enableParlay) {
        this.enableParlay = enableParlay;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getOddsId() {
        return oddsId;
    }

    public void setOddsId(int oddsId) {
        this.oddsId = oddsId;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public BigDecimal getUpper() {
        return upper;
    }

    public void setUpper(BigDecimal upper) {
        this.upper = upper;
    }

    public BigDecimal getLower() {
        return lower;
    }

    public void setLower(BigDecimal lower) {
        this.lower = lower;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public BigDecimal getMaxUpper() {
        return maxUpper;
    }

    public void setMaxUpper(BigDecimal maxUpper) {
        this.maxUpper = maxUpper;
    }
}
