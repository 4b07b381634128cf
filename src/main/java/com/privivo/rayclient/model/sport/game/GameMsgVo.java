/*
 * Match data as parsed from JSON. Only status has a setter, so the match's state can change after
 * loading while every other field stays as parsed.
 */
package com.privivo.rayclient.model.sport.game;

import java.io.Serializable;
import java.util.List;

/**
 * One match of a GameVo list; groupVos holds the home ("1") and away ("2") team.
 */
public class GameMsgVo implements Serializable {
    private String id;
    private String gameId;
    private String status;
    private String startTime;
    private String tournamentId;
    private String tournamentName;
    private String round;
    private String playCount;
    /**
     * Both lists come straight from JSON and stay null when the reply lacks the key; an empty JSON
     * array gives an empty list. valueVos holds the match's odds selections as GameValueVo.
     */
    private List<GameGroupVo> groupVos;
    private List<GameValueVo> valueVos;

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getRound() {
        return round;
    }

    public String getPlayCount() {
        return playCount;
    }

    public List<GameGroupVo> getGroupVos() {
        return groupVos;
    }

    public List<GameValueVo> getValueVos() {
        return valueVos;
    }
}
