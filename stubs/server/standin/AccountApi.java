// Stands in for the betting service's member API: login, sessions, registration, SMS codes and profile changes.
package standin;

import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mservice.ApiService.ApiResponse;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static standin.StandInServer.reply;

/**
 * Member calls (base "/member"); the ones after login carry the member token in the field "token".
 * Success is code/result "0".
 */
public class AccountApi {
    static final String USERNAME = "^[0-9A-Za-z]{6,12}$", PASSWORD = "^[0-9A-Za-z]{6,11}$", MOBILE = "^[0-9]{11}$",
            NAME = "^[\\u4e00-\\u9fa5]{2,10}$";
    private static final SecureRandom random = new SecureRandom();

    public static void register(StandInServer server) {
        server.route("POST", "/member/login", AccountApi::login);
        server.route("POST", "/member/token", AccountApi::token);
        server.route("GET", "/member/register/info", AccountApi::captcha);
        server.route("POST", "/member/register/user", AccountApi::registerUser);
        server.route("POST", "/member/register/code", AccountApi::sendCode);
        server.route("POST", "/member/password/reset", AccountApi::resetPassword);
        server.route("POST", "/member/user/password", AccountApi::changePassword);
        server.route("POST", "/member/user/birthday", AccountApi::birthday);
        server.route("POST", "/member/user/mobile", AccountApi::bindMobile);
    }

    static UserInfoVo login(StandInServer.Request request) {
        State.Account account = request.state.accounts.get(request.param("username"));
        if (account == null || !account.password.equals(request.param("password"))) {
            return StandInServer.vo(UserInfoVo.class, "result", "1", "message", "用户名或密码错误");
        }
        account.deviceId = request.param("deviceId");
        String token = UUID.randomUUID().toString().replace("-", "");
        request.state.tokens.put(token, account.username);
        return StandInServer.vo(UserInfoVo.class, "result", "0", "message", "", "token", token,
                "username", account.username, "name", account.name, "mobile", account.mobile,
                "birthday", account.birthday, "agentStatus", account.agentStatus, "device", account.device,
                "balance", account.balanceText(), "maxStake", account.maxStake,
                "maxBonus", account.maxBonus, "level", account.level, "merchant", account.merchant,
                "currency", account.currency, "id", account.id);
    }

    /** Exchanges the member token for the JWT that the sport API takes. */
    static ApiResponse token(StandInServer.Request request) {
        State.Account account = request.byToken();
        // A refused token's text is in data, where the JWT would be (the login pages read it there).
        if (account == null) return reply("401", "登录已失效", "登录已失效");
        String jwt = UUID.randomUUID().toString().replace("-", "");
        request.state.jwts.put(jwt, account.username);
        return reply("0", "", jwt);
    }

    /** Geetest API1: the captcha's id and a fresh challenge. */
    static Map<String, Object> captcha(StandInServer.Request request) {
        Map<String, Object> api1 = new LinkedHashMap<>();
        api1.put("success", 1);
        api1.put("challenge", UUID.randomUUID().toString().replace("-", ""));
        api1.put("gt", "standin0000000000000000000000000");
        api1.put("new_captcha", true);
        return api1;
    }

    /** The reply is read as raw JSON: $.result and $.desc. */
    static Map<String, String> registerUser(StandInServer.Request request) {
        State state = request.state;
        String username = request.param("username"), mobile = request.param("mobile");
        String refusal = !username.matches(USERNAME) ? "用户名格式错误"
                : state.accounts.containsKey(username) ? "用户名已存在"
                : !request.param("password").matches(PASSWORD) ? "密码格式错误"
                : !request.param("fullName").matches(NAME) ? "姓名格式错误"
                : state.byMobile(mobile) != null ? "手机号已注册"
                : wrongCode(state, mobile, request.param("verificationCode"));
        Map<String, String> reply = new LinkedHashMap<>();
        if (refusal != null) {
            reply.put("result", "1");
            reply.put("desc", refusal);
            return reply;
        }
        state.codes.remove(mobile);
        State.Account defaults = state.accountDefaults, account = new State.Account();
        account.id = String.valueOf(10001 + state.accounts.size());
        account.username = username;
        account.password = request.param("password");
        account.name = request.param("fullName");
        account.mobile = mobile;
        account.birthday = "";
        account.device = request.param("device");
        account.deviceId = request.param("deviceId");
        account.invitationCode = request.params.get("invitationCode");
        account.agentId = request.params.get("agentId");
        account.balance = defaults.balance;
        account.maxStake = defaults.maxStake;
        account.maxBonus = defaults.maxBonus;
        account.level = defaults.level;
        account.merchant = defaults.merchant;
        account.currency = defaults.currency;
        // A registration with an account's referral code is that account's invite.
        String invitedBy = account.invitationCode == null ? "" : account.invitationCode.trim();
        for (State.Account inviter : state.accounts.values()) {
            if (inviter.code().equals(invitedBy)) UserApi.advance(state, inviter, "invite");
        }
        state.accounts.put(username, account);
        reply.put("result", "0");
        reply.put("desc", "注册成功");
        return reply;
    }

    /** Remembers a new 6-digit code for the mobile and prints it (the SMS). */
    static ApiResponse sendCode(StandInServer.Request request) {
        String mobile = request.param("mobile");
        if (!mobile.matches(MOBILE)) return refuse("1", "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        request.state.codes.put(mobile, code);
        System.out.println("standin: SMS code for " + mobile + ": " + code);
        return reply("0", "验证码已发送", "");
    }

    static ApiResponse resetPassword(StandInServer.Request request) {
        State state = request.state;
        String mobile = request.param("mobile");
        State.Account account = state.byMobile(mobile);
        String refusal = account == null ? "手机号未注册"
                : !request.param("password").matches(PASSWORD) ? "密码格式错误"
                : wrongCode(state, mobile, request.param("code"));
        if (refusal != null) return refuse("1", refusal);
        state.codes.remove(mobile);
        account.password = request.param("password");
        return reply("0", "密码已重置", "");
    }

    static ApiResponse changePassword(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return refuse("401", "登录已失效");
        if (!account.password.equals(request.param("oldPassword"))) return refuse("1", "原密码错误");
        if (!request.param("newPassword").matches(PASSWORD)) return refuse("1", "密码格式错误");
        account.password = request.param("newPassword");
        return reply("0", "密码已修改", "");
    }

    static ApiResponse birthday(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return refuse("401", "登录已失效");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            format.parse(request.param("birthday"));
        } catch (ParseException e) {
            return refuse("1", "日期格式错误");
        }
        account.birthday = request.param("birthday");
        return reply("0", "生日已设置", "");
    }

    static ApiResponse bindMobile(StandInServer.Request request) {
        State state = request.state;
        State.Account account = request.byToken();
        if (account == null) return refuse("401", "登录已失效");
        String mobile = request.param("mobile");
        State.Account owner = state.byMobile(mobile);
        String refusal = !account.password.equals(request.param("password")) ? "密码错误"
                : owner != null && owner != account ? "手机号已注册"
                : wrongCode(state, mobile, request.param("code"));
        if (refusal != null) return refuse("1", refusal);
        state.codes.remove(mobile);
        account.mobile = mobile;
        return reply("0", "手机号已绑定", "");
    }

    private static String wrongCode(State state, String mobile, String code) {
        return code.equals(state.codes.get(mobile)) ? null : "验证码错误";
    }

    private static ApiResponse refuse(String code, String text) {
        return reply(code, text, "");
    }
}
