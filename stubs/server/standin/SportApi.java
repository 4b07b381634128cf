// Stands in for the betting service's sport API: match lists, match detail, game types, sport account and notices.
package standin;

import com.privivo.rayclient.model.sport.SportInfoVo;
import com.privivo.rayclient.model.sport.game.GameGroupVo;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.sport.game.GamePageVo;
import com.privivo.rayclient.model.sport.game.GameValueVo;
import com.privivo.rayclient.model.sport.game.GameVo;
import com.privivo.rayclient.model.sport.game.ScoreVo;
import com.privivo.rayclient.model.sport.games.GamesMsgVo;
import com.privivo.rayclient.model.sport.games.GamesVo;
import com.privivo.rayclient.model.sport.notice.NoticeGroupVo;
import com.privivo.rayclient.model.sport.notice.NoticeMsgVo;
import com.privivo.rayclient.model.sport.notice.NoticeVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.vo;

/**
 * Sport calls (base "/sport/"), authorised by "Authorization: Bearer JWT". Envelope
 * {code, desc, result}; success is code "200", an unknown or expired JWT gives "401". Guests (no
 * JWT) may read the match lists, a match and the game types.
 */
public class SportApi {
    static final int PAGE = 30;

    public static void register(StandInServer server) {
        server.route("GET", "/sport/match", SportApi::matches);
        server.route("GET", "/sport/detail", SportApi::detail);
        server.route("GET", "/sport/game", SportApi::games);
        server.route("GET", "/sport/user", SportApi::user);
        server.route("GET", "/sport/notice", SportApi::notices);
    }

    /**
     * type "0" starting soon, "1" live, "2" today (not finished, starting within 24 hours), "3"
     * early (later), "4" results (newest first), "" any; optional tournamentId; page from 1, 30 a page.
     */
    public static GameVo matches(StandInServer.Request request) {
        if (request.headers.containsKey("authorization") && request.byJwt() == null) return vo(GameVo.class, "result", "401", "message", "登录已失效");
        String type = request.param("type"), tournamentId = request.param("tournamentId");
        long now = System.currentTimeMillis();
        List<State.Match> found = new ArrayList<>();
        for (State.Match match : request.state.matches) {
            if ((tournamentId.isEmpty() || tournamentId.equals(match.tournamentId)) && inList(match, type, now)) {
                found.add(match);
            }
        }
        found.sort(Comparator.comparingLong(match -> "4".equals(type) ? -match.start : match.start));
        int page = Integer.parseInt(request.param("page"));
        List<GameMsgVo> msgVos = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(found.size(), page * PAGE); i++) {
            msgVos.add(toVo(found.get(i)));
        }
        return vo(GameVo.class, "result", "200", "message", "", "msgVos", msgVos);
    }

    static boolean inList(State.Match match, String type, long now) {
        // Outright-only entries show only in the tournament's full list.
        if (!type.isEmpty() && match.home == null) return false;
        long day = 24 * 60 * State.MINUTE;
        switch (type) {
            case "0":
                return "0".equals(match.status);
            case "1":
                return "2".equals(match.status);
            case "2":
                return !"3".equals(match.status) && match.start < now + day;
            case "3":
                return "1".equals(match.status) && match.start >= now + day;
            case "4":
                return "3".equals(match.status);
            default:
                return type.isEmpty();
        }
    }

    static GamePageVo detail(StandInServer.Request request) {
        if (request.headers.containsKey("authorization") && request.byJwt() == null) return vo(GamePageVo.class, "result", "401", "message", "登录已失效");
        State.Match match = request.state.match(request.param("id"));
        if (match == null) return vo(GamePageVo.class, "result", "404", "message", "比赛不存在");
        return vo(GamePageVo.class, "result", "200", "message", "", "msgVo", toVo(match));
    }

    /** The game types, "game" (all) first; early is the game's count in the early list. */
    static GamesVo games(StandInServer.Request request) {
        if (request.headers.containsKey("authorization") && request.byJwt() == null) return vo(GamesVo.class, "result", "401", "message", "登录已失效");
        long now = System.currentTimeMillis();
        List<GamesMsgVo> msgVos = new ArrayList<>();
        for (State.Game game : request.state.games) {
            int early = 0;
            for (State.Match match : request.state.matches) {
                if (game.id.equals(match.gameId) && inList(match, "3", now)) early++;
            }
            msgVos.add(vo(GamesMsgVo.class, "id", game.id, "name", game.name, "shortName", game.shortName,
                    "logo", game.logo, "early", String.valueOf(early), "status", 1, "visible", true));
        }
        return vo(GamesVo.class, "result", "200", "message", "", "msgVos", msgVos);
    }

    static SportInfoVo user(StandInServer.Request request) {
        State.Account account = request.byJwt();
        if (account == null) return vo(SportInfoVo.class, "result", "401", "message", "登录已失效");
        return vo(SportInfoVo.class, "result", "200", "message", "", "balance", account.balanceText(),
                "maxStake", account.maxStake, "maxBonus", account.maxBonus, "level", account.level,
                "merchant", account.merchant, "currency", account.currency, "id", account.id);
    }

    /** type "1" game notices, "2" the account's winnings and refunds; newest first (in one second, the one recorded last). */
    static NoticeVo notices(StandInServer.Request request) {
        State.Account account = request.byJwt();
        if (account == null) return vo(NoticeVo.class, "result", "401", "message", "登录已失效");
        List<State.Notice> found = new ArrayList<>();
        for (State.Notice notice : request.state.notices) {
            if (notice.type.equals(request.param("type"))
                    && (notice.username == null || notice.username.equals(account.username))) {
                found.add(0, notice);
            }
        }
        found.sort(Comparator.comparing((State.Notice notice) -> notice.createTime).reversed());
        List<NoticeMsgVo> msgVos = new ArrayList<>();
        for (State.Notice notice : found) {
            NoticeGroupVo group = vo(NoticeGroupVo.class, "title", notice.title, "body", notice.body,
                    "orderId", notice.orderId, "amount", notice.amount, "comment", notice.comment,
                    "titleCN", notice.cnTitle, "titleEN", notice.enTitle, "bodyCN", notice.cnBody, "bodyEN", notice.enBody);
            msgVos.add(vo(NoticeMsgVo.class, "action", notice.action, "createTime", notice.createTime, "group", group));
        }
        return vo(NoticeVo.class, "result", "200", "message", "", "msgVos", msgVos);
    }

    public static GameMsgVo toVo(State.Match match) {
        List<GameGroupVo> groupVos = match.home == null ? null
                : Arrays.asList(group(match, match.home, "1"), group(match, match.away, "2"));
        List<GameValueVo> valueVos = new ArrayList<>();
        for (State.Value value : match.values) {
            valueVos.add(vo(GameValueVo.class, "id", value.id, "number", value.number, "teamId", value.teamId,
                    "name", value.name, "groupName", value.groupName, "matchStage", value.matchStage,
                    "odds", value.odds, "status", value.status, "update", value.update, "win", value.win, "tag", value.tag));
        }
        return vo(GameMsgVo.class, "id", match.id, "gameId", match.gameId, "status", match.status,
                "startTime", State.format(match.start), "tournamentId", match.tournamentId,
                "tournamentName", match.tournamentName, "round", match.round,
                "playCount", String.valueOf(match.values.size()), "groupVos", groupVos, "valueVos", valueVos);
    }

    private static GameGroupVo group(State.Match match, State.Team team, String position) {
        return vo(GameGroupVo.class, "teamId", team.id, "teamName", team.name, "teamLogo", team.logo,
                "position", position, "matchId", match.id, "scoreVo", vo(ScoreVo.class, "total", team.score));
    }
}
