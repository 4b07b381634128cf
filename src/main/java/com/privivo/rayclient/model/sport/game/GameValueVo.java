/*
 * An odds selection parsed from JSON. Its name, odds, status, update and select fields can be
 * changed afterwards, so later changes land in the same object.
 */
package com.privivo.rayclient.model.sport.game;

import java.io.Serializable;

/**
 * One odds selection. Status: "0" same, "1" up, "2" down, "3" hidden, "4" disabled. select is
 * local state and not on the wire.
 */
public class GameValueVo implements Serializable {
    private String id;
    private String number;
    private String teamId;
    private String name;
    private String groupName;
    private String matchStage;
    /**
     * Odds stay a string as sent; setOdds replaces the value whole, with no parsing.
     */
    private String odds;
    /**
     * Status codes are compared as strings, so the code must be the text "1", not the number 1.
     */
    private String status;
    private String update;
    private String win;
    private String tag;
    /**
     * Starts false for every parsed selection. It is not transient, so it is written along with
     * the rest when the object is serialized.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMatchStage() {
        return matchStage;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getWin() {
        return win;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
