/*
 * A game type from the server plus two local fields, status and visible, that can be changed. id,
 * name, shortName, logo and early stay as parsed.
 */
package com.privivo.rayclient.model.sport.games;

import java.io.Serializable;

/**
 * One game type of the picker; the entry with id "game" stands for all games. status is 0 none
 * chosen, 1 shown, 2 hidden while others are chosen.
 */
public class GamesMsgVo implements Serializable {
    private String id;
    private String name;
    private String shortName;
    private String logo;
    private String early;
    /**
     * An int, unlike the string statuses elsewhere. It is 0 until set, so a parsed entry without
     * the key starts as none chosen.
     */
    private int status;
    private boolean visible;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLogo() {
        return logo;
    }

    public String getEarly() {
        return early;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
