/*
 * Parses one match-list reply, written out as the server sends it, with Gson into GameVo, then
 * checks each getter the match page reads, so a renamed field or changed key fails here. The keys
 * and getters differ in places: the top-level "code" comes back through getResult, the "result"
 * array through getMsgVos, and "match_id" through getMatchId. The test pins these mappings.
 */
package com.privivo.rayclient.model;

import com.google.gson.Gson;
import com.privivo.rayclient.model.sport.game.GameGroupVo;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.sport.game.GameValueVo;
import com.privivo.rayclient.model.sport.game.GameVo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A match list reply as the server sends it fills every field MatchPageAdapter reads.
 */
public class ModelJsonTest {

    @Test
    public void matchListReplyFillsTheFieldsTheMatchPageReads() {
        String json = "{\"code\":\"200\",\"desc\":\"ok\",\"result\":[{\"id\":\"m1\",\"gameId\":\"7\","
                + "\"status\":\"2\",\"startTime\":\"2024-05-01 20:00:00\",\"tournamentId\":\"t9\","
                + "\"tournamentName\":\"Cup\",\"round\":\"bo3\",\"playCount\":\"12\",\"groupVos\":["
                + "{\"position\":\"1\",\"teamId\":\"a\",\"teamName\":\"Alpha\",\"teamLogo\":\"a.png\","
                + "\"match_id\":\"m1\",\"scoreVo\":{\"total\":\"2\"}},"
                + "{\"position\":\"2\",\"teamId\":\"b\",\"teamName\":\"Beta\",\"teamLogo\":\"b.svg\","
                + "\"match_id\":\"m1\",\"scoreVo\":{\"total\":\"1\"}}],\"valueVos\":["
                + "{\"id\":\"v1\",\"number\":\"n1\",\"teamId\":\"a\",\"name\":\"Alpha\",\"groupName\":\"G1\","
                + "\"matchStage\":\"final\",\"odds\":\"1.85\",\"status\":\"0\",\"update\":\"1714564800\","
                + "\"win\":\"1\",\"tag\":\"match\"}]}]}";

        GameVo gameVo = new Gson().fromJson(json, GameVo.class);

        // getResult returns the "code" value, not the "result" key, which holds the match array.
        assertEquals("200", gameVo.getResult());
        GameMsgVo game = gameVo.getMsgVos().get(0);
        assertEquals("m1", game.getId());
        assertEquals("7", game.getGameId());
        assertEquals("2", game.getStatus());
        assertEquals("2024-05-01 20:00:00", game.getStartTime());
        assertEquals("t9", game.getTournamentId());
        assertEquals("Cup", game.getTournamentName());
        assertEquals("bo3", game.getRound());
        assertEquals("12", game.getPlayCount());

        // Groups keep their JSON order: index 1 is position 2 (team b), and index 0 has the score
        // 2.
        GameGroupVo away = game.getGroupVos().get(1);
        assertEquals("2", away.getPosition());
        assertEquals("b", away.getTeamId());
        assertEquals("Beta", away.getTeamName());
        assertEquals("b.svg", away.getTeamLogo());
        // Filled from the snake_case "match_id" key.
        assertEquals("m1", away.getMatchId());
        assertEquals("1", away.getScoreVo().getTotal());
        assertEquals("2", game.getGroupVos().get(0).getScoreVo().getTotal());

        GameValueVo value = game.getValueVos().get(0);
        assertEquals("v1", value.getId());
        assertEquals("n1", value.getNumber());
        assertEquals("a", value.getTeamId());
        assertEquals("G1", value.getGroupName());
        assertEquals("final", value.getMatchStage());
        assertEquals("1.85", value.getOdds());
        assertEquals("0", value.getStatus());
        // update stays the same digit string; it is not converted to a number.
        assertEquals("1714564800", value.getUpdate());
        assertEquals("1", value.getWin());
        // "select" is not in the reply, so it keeps its default of false.
        assertFalse(value.isSelect());
    }
}
