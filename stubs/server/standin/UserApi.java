// Stands in for the betting service's user-area member API: system notices, tasks, promotions, referral and agent application.
package standin;

import com.privivo.rayclient.model.user.PromoteMsgVo;
import com.privivo.rayclient.model.user.PromoteVo;
import com.privivo.rayclient.model.user.ProxyVo;
import com.privivo.rayclient.model.user.move.UserPromoMsgVo;
import com.privivo.rayclient.model.user.move.UserPromoVo;
import com.privivo.rayclient.model.user.move.UserTaskMsgVo;
import com.privivo.rayclient.model.user.move.UserTaskVo;
import com.privivo.rayclient.model.user.notice.UserSystemMsgVo;
import com.privivo.rayclient.model.user.notice.UserSystemVo;
import com.privivo.rayclient.mservice.ApiService.ApiResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.reply;
import static standin.StandInServer.vo;

/**
 * Envelope {result, desc, data}; success is result "0". A task's status is "0" in progress,
 * "1" finished and claimable, "2" claimed; a task advances by one for each step it counts (advance).
 */
public class UserApi {
    static final String SHARE_BASE = "https://m.rayclient.example/";

    public static void register(StandInServer server) {
        server.route("GET", "/member/notice/system", UserApi::systemNotices);
        server.route("GET", "/member/task", UserApi::tasks);
        server.route("POST", "/member/task/finish", UserApi::finishTask);
        server.route("GET", "/member/promo", UserApi::promos);
        server.route("POST", "/member/promo/join", UserApi::joinPromo);
        server.route("GET", "/member/promote", UserApi::promote);
        server.route("POST", "/member/proxy", UserApi::applyProxy);
    }

    /** Authorised by the JWT, like the sport calls. */
    static UserSystemVo systemNotices(StandInServer.Request request) {
        if (request.byJwt() == null) return vo(UserSystemVo.class, "result", "401", "message", "登录已失效");
        List<UserSystemMsgVo> msgVos = new ArrayList<>();
        for (State.SystemNotice notice : request.state.systemNotices) {
            msgVos.add(vo(UserSystemMsgVo.class, "title", notice.title, "content", notice.content));
        }
        return vo(UserSystemVo.class, "result", "0", "message", "", "msgVos", msgVos);
    }

    static UserTaskVo tasks(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return vo(UserTaskVo.class, "result", "401", "message", "登录已失效");
        List<UserTaskMsgVo> msgVos = new ArrayList<>();
        for (State.Task task : request.state.tasks) {
            msgVos.add(vo(UserTaskMsgVo.class, "id", task.id, "category", task.category, "status", status(account, task),
                    "title", task.title, "content", task.content,
                    "current", String.valueOf(current(account, task)), "total", String.valueOf(task.total)));
        }
        return vo(UserTaskVo.class, "result", "0", "message", "", "msgVos", msgVos);
    }

    /** Pays a finished task's reward into the balance, once. */
    static ApiResponse finishTask(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return refuse("401", "登录已失效");
        State.Task task = null;
        for (State.Task each : request.state.tasks) if (each.id.equals(request.param("taskId"))) task = each;
        String status = task == null ? null : status(account, task);
        if (!"1".equals(status)) return refuse("1", "2".equals(status) ? "奖励已领取" : "任务未完成");
        account.claimed.add(task.id);
        account.balance = account.balance.add(new BigDecimal(task.reward));
        return reply("0", "领取成功", "");
    }

    static UserPromoVo promos(StandInServer.Request request) {
        List<UserPromoMsgVo> msgVos = new ArrayList<>();
        for (State.Promo promo : request.state.promos) {
            msgVos.add(vo(UserPromoMsgVo.class, "title", promo.title, "startTime", promo.startTime,
                    "content", promo.content, "image", promo.image, "task", promo.task));
        }
        return vo(UserPromoVo.class, "result", "0", "message", "", "msgVos", msgVos);
    }

    static ApiResponse joinPromo(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return refuse("401", "登录已失效");
        if (!account.joined.contains(request.param("task"))) account.joined.add(request.param("task"));
        return reply("0", "已参加", "");
    }

    /** The account's referral code, "RC" and six digits, with its links. */
    static PromoteVo promote(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return vo(PromoteVo.class, "result", "401", "message", "登录已失效");
        String code = account.code();
        PromoteMsgVo msgVo = vo(PromoteMsgVo.class, "code", code, "amount", "0.00",
                "shareBase", SHARE_BASE + "register?code=" + code, "appBase", SHARE_BASE + "app?code=" + code);
        return vo(PromoteVo.class, "result", "0", "message", "", "msgVo", msgVo);
    }

    /** Records the application; the account's agent status becomes "verifying". */
    static ProxyVo applyProxy(StandInServer.Request request) {
        State.Account account = request.byToken();
        String refusal = account == null ? "登录已失效"
                : request.param("qq").isEmpty() || request.param("introduce").isEmpty() ? "请填写QQ和自我介绍"
                : !"normal".equals(account.agentStatus) ? "代理申请已提交，请勿重复申请" : null;
        if (refusal != null) return vo(ProxyVo.class, "result", "1", "message", refusal);
        account.agentApplication = new String[]{request.param("qq"), request.param("website"), request.param("introduce")};
        account.agentStatus = "verifying";
        return vo(ProxyVo.class, "result", "0", "message", "代理申请已提交，请等待审核");
    }

    /** A step of the account: "order" placed, or "invite" (someone registered with its code); up to each task's total. */
    static void advance(State state, State.Account account, String step) {
        for (State.Task task : state.tasks) {
            if (step.equals(task.counts)) account.progress.put(task.id, Math.min(task.total, current(account, task) + 1));
        }
    }

    private static int current(State.Account account, State.Task task) {
        Integer current = account.progress.get(task.id);
        return current == null ? task.current : current;
    }

    private static String status(State.Account account, State.Task task) {
        return account.claimed.contains(task.id) ? "2" : current(account, task) >= task.total ? "1" : "0";
    }

    private static ApiResponse refuse(String code, String text) {
        return reply(code, text, text);
    }
}
