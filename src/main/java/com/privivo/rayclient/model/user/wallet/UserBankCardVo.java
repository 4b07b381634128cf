/*
 * Gson-mapped response wrapper holding a result string, a desc message and a list of
 * UserBankCardMsgVo.
 */
package com.privivo.rayclient.model.user.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserBankCardVo implements Serializable {
    @SerializedName(value = "result") private String result;
    /**
     * The array comes from the key list, not data; Gson leaves this null when that key is absent.
     */
    @SerializedName(value = "list") private List<UserBankCardMsgVo> msgVos;
    @SerializedName(value = "desc") private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<UserBankCardMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<UserBankCardMsgVo> msgVos) {
        this.msgVos = msgVos;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
