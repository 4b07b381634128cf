/*
 * Gson-mapped response wrapper holding a result string, a desc message and a list of
 * UserBankMsgVo.
 */
package com.privivo.rayclient.model.user.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserBankVo implements Serializable {
    @SerializedName(value = "result") private String result;
    /**
     * The array comes from the key list, not data; Gson leaves this null when that key is absent.
     */
    @SerializedName(value = "list") private List<UserBankMsgVo> msgVos;
    @SerializedName(value = "desc") private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<UserBankMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<UserBankMsgVo> msgVos) {
        this.msgVos = msgVos;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
