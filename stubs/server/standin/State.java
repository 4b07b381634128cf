// Stands in for the betting service's data: accounts, sessions, SMS codes, games, matches and notices.
package standin;

import com.privivo.rayclient.model.user.wallet.UserBankCardMsgVo;
import com.privivo.rayclient.model.user.wallet.UserBankMsgVo;
import com.privivo.rayclient.model.user.wallet.UserPayTypeMsgVo;
import com.privivo.rayclient.mservice.ApiService;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Plain fields that the areas read and change (under this object's lock). Loaded from
 * /standin/seed.json; times there are minutes from now, fixed when the server starts.
 */
public class State {
    static final long MINUTE = 60_000L;

    /** Copied into each new account (balance, limits, level, merchant, currency). */
    public Account accountDefaults = new Account();
    public List<Game> games = new ArrayList<>();
    public List<Match> matches = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<SystemNotice> systemNotices = new ArrayList<>();
    /** Every account has these tasks; its progress and claims are kept on the account. */
    public List<Task> tasks = new ArrayList<>();
    public List<Promo> promos = new ArrayList<>();
    /** The placed orders, id = index + 1 (OrderApi). */
    public List<OrderApi.Order> orders = new ArrayList<>();
    /** The banks a card can be bound at, and the deposit methods. */
    public List<UserBankMsgVo> banks = new ArrayList<>();
    public List<PayType> payTypes = new ArrayList<>();
    /** By username. */
    public Map<String, Account> accounts = new LinkedHashMap<>();
    /** Member token → username, JWT → username, mobile → last SMS code. */
    public Map<String, String> tokens = new HashMap<>(), jwts = new HashMap<>(), codes = new HashMap<>();

    public static class Account {
        public String id, username, password, name, mobile, birthday, agentStatus = "normal", device, deviceId,
                invitationCode, agentId, maxStake, maxBonus, level, merchant, currency;
        public BigDecimal balance = BigDecimal.ZERO;
        /** Task id → progress (absent: the task's seeded progress); ids of claimed tasks; joined promo tasks. */
        public Map<String, Integer> progress = new HashMap<>();
        public List<String> claimed = new ArrayList<>(), joined = new ArrayList<>();
        /** The agent application (QQ, website, introduction) once made. */
        public String[] agentApplication;
        public List<UserBankCardMsgVo> cards = new ArrayList<>();
        /** Wallet records, oldest first. */
        public List<Record> records = new ArrayList<>();

        /** The referral code, "RC" and the id in six digits (UserApi.promote); registering with it invites. */
        public String code() {
            return String.format("RC%06d", Integer.parseInt(id));
        }

        /** The balance as the API shows it, "1000.00". */
        public String balanceText() {
            return balance.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
    }

    public static class Game {
        public String id, name, shortName, logo;
    }

    public static class Team {
        public String id, name, logo, score = "0";
    }

    /** One odds selection; status "0" open, "3" suspended, "4" closed; win "1", "0" or "-1" (open). */
    public static class Value {
        public String id, number, teamId, name, groupName, matchStage = "全场", odds, status = "0", update, win = "-1", tag;
    }

    /** status "0" starting soon, "1" not started, "2" live, "3" finished. Without teams it only holds outrights. */
    public static class Match {
        public String id, gameId, tournamentId, tournamentName, round, status;
        public int startMinutes;
        public long start;
        public Team home, away;
        /** Seed only: home and away winner odds, and the outrights {name, odds}. */
        public String[] odds;
        public List<Value> outrights = new ArrayList<>();
        public List<Value> values = new ArrayList<>();

        void settle(long now, String update) {
            start = now + startMinutes * MINUTE;
            if (status == null) {
                status = start > now + 30 * MINUTE ? "1" : start > now ? "0" : start > now - 150 * MINUTE ? "2" : "3";
            }
            if (home != null) {
                values.add(winner(home, odds[0], update));
                values.add(winner(away, odds[1], update));
                if ("3".equals(status)) {
                    values.get(0).status = values.get(1).status = "4";
                    int compared = new BigDecimal(home.score).compareTo(new BigDecimal(away.score));
                    values.get(0).win = compared > 0 ? "1" : "0";
                    values.get(1).win = compared < 0 ? "1" : "0";
                }
            }
            for (Value outright : outrights) {
                outright.id = outright.number = id + (values.size() + 1);
                outright.groupName = "冠军";
                outright.tag = "outright";
                outright.update = update;
                values.add(outright);
            }
        }

        private Value winner(Team team, String odds, String update) {
            Value value = new Value();
            value.id = value.number = id + (values.size() + 1);
            value.teamId = team.id;
            value.name = team.name;
            value.groupName = "获胜者";
            value.odds = odds;
            value.update = update;
            return value;
        }
    }

    /** type "1" game notice (for everyone), "2" winning (action "guess.win") or refund (for username). */
    public static class Notice {
        public String type, action = "", username, createTime, title, body, cnTitle, enTitle, cnBody, enBody,
                orderId, amount, comment;
        public int createdMinutes;
    }

    public static class SystemNotice {
        public String title, content;
    }

    /** counts: the account's step that advances it (UserApi.advance), or none. */
    public static class Task {
        public String id, category, title, content, reward, counts;
        public int current, total;
    }

    public static class Promo {
        public String title, startTime, content, image, task;
    }

    /** A deposit method: the form the app shows; style "wap", "qrcode" or "info" of the answer; code its group "payType". */
    public static class PayType {
        public String code, style;
        public UserPayTypeMsgVo form;
    }

    /** tradeType "1" deposit, "2" withdrawal, "5" bonus; tradeStatus "1" done, "2" failed, "3" processing. */
    public static class Record {
        public String id, tradeType, tradeStatus = "3", amount, createdBy, paymentMethod, remark = "";
    }

    static State load() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("/standin/seed.json"), "UTF-8")) {
            State state = ApiService.gson.fromJson(reader, State.class);
            long now = System.currentTimeMillis();
            String update = stamp();
            for (Match match : state.matches) match.settle(now, update);
            for (Notice notice : state.notices) notice.createTime = format(now + notice.createdMinutes * MINUTE);
            return state;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /standin/seed.json", e);
        }
    }

    public Match match(String id) {
        for (Match match : matches) if (match.id.equals(id)) return match;
        return null;
    }

    public Value value(String id) {
        for (Match match : matches) for (Value value : match.values) if (value.id.equals(id)) return value;
        return null;
    }

    public Account byMobile(String mobile) {
        for (Account account : accounts.values()) if (mobile.equals(account.mobile)) return account;
        return null;
    }

    /** "yyyy-MM-dd HH:mm:ss" in the service's zone, GMT+8. */
    public static String format(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(millis));
    }

    private static long lastStamp;

    /**
     * The odds time stamp (value.update, the socket's lastUpdate), in the format above. The app
     * applies a change only when its stamp is later, so each stamp is at least a second later.
     */
    public static synchronized String stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1000);
        return format(lastStamp);
    }
}
