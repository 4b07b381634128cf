// Stands in for the betting service's wallet API: bank cards, deposits (no payment service behind them), withdrawals and records.
package standin;

import com.google.gson.reflect.TypeToken;
import com.privivo.rayclient.model.user.wallet.UserBankCardMsgVo;
import com.privivo.rayclient.model.user.wallet.UserBankCardVo;
import com.privivo.rayclient.model.user.wallet.UserBankMsgVo;
import com.privivo.rayclient.model.user.wallet.UserBankVo;
import com.privivo.rayclient.model.user.wallet.UserCreatePayVo;
import com.privivo.rayclient.model.user.wallet.UserOcrVo;
import com.privivo.rayclient.model.user.wallet.UserPayTypeGroupVo;
import com.privivo.rayclient.model.user.wallet.UserPayTypeMsgVo;
import com.privivo.rayclient.model.user.wallet.UserPayTypeVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordDetailMsgVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordDetailVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordMsgVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordVo;
import com.privivo.rayclient.mservice.ApiService.ApiResponse;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.reply;
import static standin.StandInServer.vo;

/**
 * Wallet calls (base "/member", member token in "token"); success is result "0". Records are
 * paged 10 at a time, newest first.
 */
public class WalletApi {
    static final int PAGE = 10;
    static final String EXPIRED = "登录已失效";
    private static int nextRecord = 30001;

    public static void register(StandInServer server) {
        server.route("GET", "/member/bank/cards", WalletApi::cards);
        server.route("GET", "/member/bank/list", WalletApi::banks);
        server.route("POST", "/member/bank/bind", WalletApi::bind);
        server.route("POST", "/member/bank/ocr", WalletApi::ocr);
        server.route("GET", "/member/pay/types", WalletApi::payTypes);
        server.route("POST", "/member/pay", WalletApi::pay);
        server.route("POST", "/member/withdraw", WalletApi::withdraw);
        server.route("GET", "/member/wallet/records", WalletApi::records);
        server.route("GET", "/member/wallet/record", WalletApi::record);
    }

    static UserBankCardVo cards(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return vo(UserBankCardVo.class, "result", "401", "message", EXPIRED);
        return vo(UserBankCardVo.class, "result", "0", "message", "", "msgVos", account.cards);
    }

    static UserBankVo banks(StandInServer.Request request) {
        if (request.byToken() == null) return vo(UserBankVo.class, "result", "401", "message", EXPIRED);
        return vo(UserBankVo.class, "result", "0", "message", "", "msgVos", request.state.banks);
    }

    /** A card number is 16 to 19 digits, at a listed bank, bound once. */
    static ApiResponse bind(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return refuse("401", EXPIRED);
        String number = request.param("bankCardNumber");
        UserBankMsgVo bank = bank(request.state, request.param("bankId"));
        if (bank == null) return refuse("1", "请选择开户银行");
        if (!number.matches("^[0-9]{16,19}$")) return refuse("1", "银行卡号格式错误");
        if (card(account, bank.getBankId(), number) != null) return refuse("1", "该银行卡已绑定");
        account.cards.add(vo(UserBankCardMsgVo.class, "bankId", bank.getBankId(), "bankCardNumber", number));
        return reply("0", "绑定成功", "");
    }

    /** No reading service here: every photo is refused, and the number is typed instead. */
    static UserOcrVo ocr(StandInServer.Request request) {
        if (request.byToken() == null) return vo(UserOcrVo.class, "result", "401", "message", EXPIRED);
        return vo(UserOcrVo.class, "result", "1", "message", "无法识别卡号，请手动输入");
    }

    static UserPayTypeVo payTypes(StandInServer.Request request) {
        if (request.byToken() == null) return vo(UserPayTypeVo.class, "result", "401", "message", EXPIRED);
        List<UserPayTypeMsgVo> forms = new ArrayList<>();
        for (State.PayType type : request.state.payTypes) forms.add(type.form);
        return vo(UserPayTypeVo.class, "result", "0", "message", "", "msgVos", forms);
    }

    /**
     * params: Base64 of the form's JSON. Every field of the pay type must be filled and the amount
     * within its limits. The answer only tells how to pay; the deposit is recorded as processing
     * and never becomes paid.
     */
    static UserCreatePayVo pay(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return payRefusal("401", EXPIRED);
        Map<String, String> form;
        try {
            String json = new String(Base64.getMimeDecoder().decode(request.param("params")), StandardCharsets.UTF_8);
            form = StandInServer.gson.fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
        } catch (RuntimeException e) {
            return payRefusal("1", "参数错误");
        }
        State.PayType type = null;
        for (State.PayType candidate : request.state.payTypes) if (candidate.code.equals(form.get("payType"))) type = candidate;
        if (type == null) return payRefusal("1", "支付方式不存在");
        for (UserPayTypeGroupVo group : type.form.getGroupVos()) {
            String value = form.get(group.getName());
            if (value == null || value.isEmpty()) return payRefusal("1", "请填写" + group.getName());
        }
        String[] limits = type.form.getLimits().split("-");
        BigDecimal amount = decimal(form.get("amount"));
        if (amount == null || amount.compareTo(new BigDecimal(limits[0])) < 0 || amount.compareTo(new BigDecimal(limits[limits.length - 1])) > 0) {
            return payRefusal("1", "金额须在 " + limits[0] + " 至 " + limits[limits.length - 1] + " 之间");
        }
        State.Record record = addRecord(account, "1", amount.toPlainString(), type.form.getName(), "等待支付");
        List<String> res;
        String desc;
        switch (type.code) {
            case "bank":
                UserBankMsgVo bank = bankByAbbr(request.state, form.get("bankCode"));
                res = Arrays.asList("开户行：" + (bank == null ? form.get("bankCode") : bank.getBankName()), "收款人：站内收款",
                        "卡号：6222000000000000000", "金额：" + amount.toPlainString(), "附言：" + form.get("payerName") + " " + record.id);
                desc = "请按以下信息转账";
                break;
            case "card":
                res = Arrays.asList("卡类：" + form.get("type"), "卡号：" + form.get("serialNumber"),
                        "面值：" + amount.toPlainString(), "订单号：" + record.id);
                desc = "充值卡已提交，等待处理";
                break;
            default:
                res = "wap".equals(type.style)
                        ? Arrays.asList("http://" + request.headers.get("host") + "/standin-pay?order=" + record.id + "&amount=" + amount.toPlainString())
                        : Arrays.asList("standin-pay://" + type.code + "/" + record.id + "?amount=" + amount.toPlainString());
                desc = "请使用" + type.form.getName() + "扫码支付 " + amount.toPlainString() + " 元";
        }
        return vo(UserCreatePayVo.class, "result", "0", "desc", desc, "style", type.style, "res", res);
    }

    /** Takes the amount from the balance to one of the account's cards. */
    static ApiResponse withdraw(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return refuse("401", EXPIRED);
        BigDecimal amount = decimal(request.param("amount"));
        if (amount == null || amount.signum() <= 0) return refuse("1", "提现金额错误");
        if (amount.compareTo(account.balance) > 0) return refuse("1", "余额不足");
        UserBankCardMsgVo card = card(account, request.param("bankId"), request.param("bankCardNumber"));
        if (card == null) return refuse("1", "银行卡不存在");
        account.balance = account.balance.subtract(amount);
        UserBankMsgVo bank = bank(request.state, card.getBankId());
        String number = card.getBankCardNumber();
        addRecord(account, "2", amount.toPlainString(), bank.getBankName() + " (" + number.substring(number.length() - 4) + ")", "");
        return reply("0", "提现已提交", "");
    }

    /** type "0" all, else one tradeType; page counts from 1. */
    static WalletRecordVo records(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return vo(WalletRecordVo.class, "result", "401", "message", EXPIRED);
        String type = request.param("type");
        List<WalletRecordMsgVo> found = new ArrayList<>();
        for (int i = account.records.size() - 1; i >= 0; i--) {
            State.Record record = account.records.get(i);
            if ("0".equals(type) || record.tradeType.equals(type)) {
                found.add(vo(WalletRecordMsgVo.class, "id", record.id, "tradeType", record.tradeType, "tradeStatus", record.tradeStatus,
                        "amount", record.amount, "createdBy", record.createdBy, "paymentMethod", record.paymentMethod));
            }
        }
        int page = request.param("page").matches("^[1-9][0-9]{0,5}$") ? Integer.parseInt(request.param("page")) : 1;
        int from = Math.min(found.size(), (page - 1) * PAGE);
        return vo(WalletRecordVo.class, "result", "0", "message", "", "msgVos",
                new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE))));
    }

    static WalletRecordDetailVo record(StandInServer.Request request) {
        State.Account account = request.byToken();
        if (account == null) return vo(WalletRecordDetailVo.class, "result", "401", "message", EXPIRED);
        for (State.Record record : account.records) {
            if (record.id.equals(request.param("id"))) {
                return vo(WalletRecordDetailVo.class, "result", "0", "message", "", "msgVo", vo(WalletRecordDetailMsgVo.class,
                        "amount", record.amount, "tradeType", record.tradeType, "tradeStatus", record.tradeStatus,
                        "createdBy", record.createdBy, "tradeMethod", record.paymentMethod, "orderId", record.id, "remark", record.remark));
            }
        }
        return vo(WalletRecordDetailVo.class, "result", "1", "message", "记录不存在");
    }

    /** Appends a record made now (tests also use it to give an account its history). */
    public static State.Record addRecord(State.Account account, String tradeType, String amount, String method, String remark) {
        State.Record record = new State.Record();
        record.id = String.valueOf(nextRecord++);
        record.tradeType = tradeType;
        record.amount = amount;
        record.createdBy = State.format(System.currentTimeMillis());
        record.paymentMethod = method;
        record.remark = remark;
        account.records.add(record);
        return record;
    }

    private static UserBankMsgVo bank(State state, String bankId) {
        for (UserBankMsgVo bank : state.banks) if (bank.getBankId().equals(bankId)) return bank;
        return null;
    }

    private static UserBankMsgVo bankByAbbr(State state, String abbr) {
        for (UserBankMsgVo bank : state.banks) if (bank.getBankAbbr().equals(abbr)) return bank;
        return null;
    }

    private static UserBankCardMsgVo card(State.Account account, String bankId, String number) {
        for (UserBankCardMsgVo card : account.cards) {
            if (card.getBankId().equals(bankId) && card.getBankCardNumber().equals(number)) return card;
        }
        return null;
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static UserCreatePayVo payRefusal(String result, String desc) {
        return vo(UserCreatePayVo.class, "result", result, "desc", desc, "style", "");
    }

    private static ApiResponse refuse(String code, String text) {
        return reply(code, text, text);
    }
}
