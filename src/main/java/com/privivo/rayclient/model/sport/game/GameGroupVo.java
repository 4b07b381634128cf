/*
 * One side of a match as parsed from JSON; there are no setters.
 */
package com.privivo.rayclient.model.sport.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One team of a match; position "1" is home, "2" away.
 */
public class GameGroupVo implements Serializable {
    private String teamId;
    private String teamName;
    private String teamLogo;
    private String position;
    /**
     * The JSON key is match_id in snake case, while the other fields use their Java names as keys.
     */
    @SerializedName("match_id")
    private String matchId;
    /**
     * Read from a JSON key named scoreVo, since no rename is set. It stays null when the reply has
     * no such key.
     */
    private ScoreVo scoreVo;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getPosition() {
        return position;
    }

    public String getMatchId() {
        return matchId;
    }

    public ScoreVo getScoreVo() {
        return scoreVo;
    }
}
