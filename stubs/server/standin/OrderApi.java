// Stands in for the betting service's order API: placing the bet slip, the bet records, settling and cancelling orders (with their winnings and refund notices).
package standin;

import com.google.gson.reflect.TypeToken;
import com.privivo.rayclient.model.sport.order.OrderDetailVo;
import com.privivo.rayclient.model.sport.order.OrderMsgVo;
import com.privivo.rayclient.model.user.search.UserSearchGroupVo;
import com.privivo.rayclient.model.user.search.UserSearchMsgVo;
import com.privivo.rayclient.model.user.search.UserSearchVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.StandInServer.vo;

/**
 * "/sport/order": POST the field "orders" (the slip's wire orders) to place them, GET status "0"
 * open or "1" settled and cancelled, newest first, 30 a page after lastId. Envelope {code, desc,
 * result}; refusals: "401" login, "400" a bad order or stake, "402" balance, "403" odds changed,
 * "405" a market that is not open.
 */
public class OrderApi {
    static final BigDecimal MIN_STAKE = new BigDecimal("10");

    /** One placed order; stake is per bet; per leg its value, match, odds and live flag. Status "0" open, "1" settled, "2" cancelled. */
    public static class Order {
        public String id, username, type, title, status = "0", createTime, bonus = "0.00";
        public BigDecimal stake;
        public int minSize, bets;
        public List<State.Value> legs = new ArrayList<>();
        public List<State.Match> matches = new ArrayList<>();
        public List<String> odds = new ArrayList<>(), live = new ArrayList<>();
    }

    public static void register(StandInServer server) {
        server.route("POST", "/sport/order", OrderApi::place);
        server.route("GET", "/sport/order", OrderApi::search);
    }

    static UserSearchVo place(StandInServer.Request request) {
        State state = request.state;
        State.Account account = request.byJwt();
        if (account == null) return refuse("401", "登录已失效");
        List<OrderMsgVo> slip = StandInServer.gson.fromJson(request.param("orders"), new TypeToken<List<OrderMsgVo>>() {}.getType());
        if (slip == null || slip.isEmpty()) return refuse("400", "注单为空");
        List<Order> orders = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (OrderMsgVo msg : slip) {
            Order order = new Order();
            order.type = msg.getOrderType();
            order.title = msg.getTitle();
            order.stake = msg.getStake();
            List<OrderDetailVo> details = msg.getOrderDetailVos() == null ? new ArrayList<>() : msg.getOrderDetailVos();
            Set<String> matches = new HashSet<>();
            for (OrderDetailVo detail : details) {
                State.Value value = state.value(String.valueOf(detail.getOddsId()));
                State.Match match = value == null ? null : matchOf(state, value);
                if (match == null || !match.id.equals(String.valueOf(detail.getMatchId()))) return refuse("400", "投注项不存在");
                if (!"0".equals(value.status) || "3".equals(match.status)) return refuse("405", value.name + " 已停止投注");
                if (new BigDecimal(detail.getOdds()).compareTo(new BigDecimal(value.odds)) != 0) {
                    return refuse("403", value.name + " 赔率已变为 " + value.odds);
                }
                order.live.add("2".equals(match.status) ? "1" : "0");
                matches.add(match.id);
                order.legs.add(value);
                order.matches.add(match);
                order.odds.add(value.odds);
            }
            int n = details.size();
            // A multiple's title ends in its bet count: 2^n-n-1 (all parlays) or 2^n-1 (with the singles).
            int count = "2".equals(order.type) ? Integer.parseInt("0" + order.title.replaceAll(".*\\D", "")) : 1;
            order.minSize = "0".equals(order.type) ? 1 : "1".equals(order.type) ? n : count == (1 << n) - 1 ? 1 : 2;
            boolean shape = "0".equals(order.type) ? n == 1 : "1".equals(order.type) ? n >= 2
                    : "2".equals(order.type) && n >= 3 && n <= 5 && (count == (1 << n) - 1 || count == (1 << n) - n - 1);
            if (!shape || matches.size() < n) return refuse("400", "串关组合无效");
            if (order.stake == null || order.stake.compareTo(MIN_STAKE) < 0) return refuse("400", "单注金额不能低于 " + MIN_STAKE);
            if (order.stake.compareTo(new BigDecimal(account.maxStake)) > 0) return refuse("400", "单注金额不能高于 " + account.maxStake);
            order.bets = "2".equals(order.type) ? count : 1;
            total = total.add(order.stake.multiply(BigDecimal.valueOf(order.bets)));
            orders.add(order);
        }
        if (total.compareTo(account.balance) > 0) return refuse("402", "余额不足");
        account.balance = account.balance.subtract(total);
        List<UserSearchMsgVo> placed = new ArrayList<>();
        for (Order order : orders) {
            order.id = String.valueOf(state.orders.size() + 1);
            order.username = account.username;
            order.createTime = State.format(System.currentTimeMillis());
            state.orders.add(order);
            UserApi.advance(state, account, "order");
            placed.add(toVo(order));
        }
        return vo(UserSearchVo.class, "result", "200", "message", "", "msgVos", placed);
    }

    static UserSearchVo search(StandInServer.Request request) {
        State.Account account = request.byJwt();
        if (account == null) return refuse("401", "登录已失效");
        boolean open = "0".equals(request.param("status"));
        int lastId = request.param("lastId").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(request.param("lastId"));
        List<UserSearchMsgVo> found = new ArrayList<>();
        for (int i = request.state.orders.size() - 1; i >= 0 && found.size() < SportApi.PAGE; i--) {
            Order order = request.state.orders.get(i);
            if (order.username.equals(account.username) && open == "0".equals(order.status) && Integer.parseInt(order.id) < lastId) {
                found.add(toVo(order));
            }
        }
        return vo(UserSearchVo.class, "result", "200", "message", "", "msgVos", found);
    }

    /**
     * The match ends with this score: its winner markets are decided and every open order whose
     * legs are all decided is settled; a winning bet pays stake × its legs' odds, to the cent, and
     * its user gets a winnings notice.
     */
    public static void settleMatch(StandInServer server, String matchId, String homeScore, String awayScore) {
        State state = server.state;
        synchronized (state) {
            State.Match match = state.match(matchId);
            match.home.score = homeScore;
            match.away.score = awayScore;
            int compared = new BigDecimal(homeScore).compareTo(new BigDecimal(awayScore));
            match.values.get(0).win = compared > 0 ? "1" : "0";
            match.values.get(1).win = compared < 0 ? "1" : "0";
            for (State.Value value : match.values) value.status = "4";
            for (Order order : state.orders) {
                boolean decided = "0".equals(order.status);
                for (State.Value leg : order.legs) decided &= !"-1".equals(leg.win);
                if (!decided) continue;
                BigDecimal bonus = bonus(order, false);
                order.status = "1";
                order.bonus = bonus.toPlainString();
                state.accounts.get(order.username).balance = state.accounts.get(order.username).balance.add(bonus);
                if (bonus.signum() > 0) notice(state, order, "guess.win", bonus);
            }
        }
        server.pushMatchStatus(matchId, "3");
    }

    /** The server cancels an open order: the stake goes back, with a refund notice, and the socket tells the client. */
    public static void cancel(StandInServer server, String orderId, String subtitle) {
        synchronized (server.state) {
            Order order = server.state.orders.get(Integer.parseInt(orderId) - 1);
            order.status = "2";
            State.Account account = server.state.accounts.get(order.username);
            BigDecimal refund = order.stake.multiply(BigDecimal.valueOf(order.bets));
            account.balance = account.balance.add(refund);
            notice(server.state, order, "guess.refund", refund);
        }
        server.pushOrder(orderId, subtitle);
    }

    /**
     * Sum over the order's bets (its leg combinations of minSize or more) whose legs all won, or
     * (possible) as if every leg won.
     */
    static BigDecimal bonus(Order order, boolean possible) {
        int n = order.legs.size();
        BigDecimal bonus = BigDecimal.ZERO;
        for (int mask = 1; mask < 1 << n; mask++) {
            if (Integer.bitCount(mask) < order.minSize) continue;
            BigDecimal odds = BigDecimal.ONE;
            for (int i = 0; i < n; i++) {
                if ((mask >> i & 1) == 0) continue;
                odds = possible || "1".equals(order.legs.get(i).win) ? odds.multiply(new BigDecimal(order.odds.get(i))) : BigDecimal.ZERO;
            }
            bonus = bonus.add(order.stake.multiply(odds).setScale(2, RoundingMode.HALF_UP));
        }
        return bonus;
    }

    /** The order's user's type-2 notice, now: action "guess.win" winnings or "guess.refund", of the amount. */
    private static void notice(State state, Order order, String action, BigDecimal amount) {
        State.Notice notice = new State.Notice();
        notice.type = "2";
        notice.action = action;
        notice.username = order.username;
        notice.orderId = order.id;
        notice.amount = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        notice.createTime = State.format(System.currentTimeMillis());
        state.notices.add(notice);
    }

    private static UserSearchMsgVo toVo(Order order) {
        List<UserSearchGroupVo> groups = new ArrayList<>();
        for (int i = 0; i < order.legs.size(); i++) {
            State.Value value = order.legs.get(i);
            State.Match match = order.matches.get(i);
            groups.add(vo(UserSearchGroupVo.class, "orderId", order.id, "gameId", match.gameId, "title", value.name,
                    "matchName", match.home == null ? match.tournamentName : match.home.name + " vs " + match.away.name,
                    "matchStage", value.matchStage + " " + value.groupName, "startTime", State.format(match.start),
                    "odds", order.odds.get(i), "live", order.live.get(i),
                    "win", "1".equals(order.status) ? value.win : "-1", "comment", ""));
        }
        return vo(UserSearchMsgVo.class, "id", order.id, "orderNumber", String.format("RC%08d", Integer.parseInt(order.id)),
                "orderType", order.type, "title", order.title, "status", order.status, "live", order.live.contains("1") ? "1" : "0",
                "createTime", order.createTime,
                "totalStake", order.stake.multiply(BigDecimal.valueOf(order.bets)).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "totalBonus", bonus(order, true).toPlainString(), "bonus", order.bonus, "groupVos", groups);
    }

    private static State.Match matchOf(State state, State.Value value) {
        for (State.Match match : state.matches) {
            if (match.values.contains(value)) return match;
        }
        return null;
    }

    private static UserSearchVo refuse(String code, String desc) {
        return vo(UserSearchVo.class, "result", code, "message", desc);
    }
}
