/*
 * Gson-mapped response wrapper holding a result string, a desc message and a list of
 * UserSystemMsgVo read from the data array.
 */
package com.privivo.rayclient.model.user.notice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserSystemVo implements Serializable {
    @SerializedName(value = "result") private String result;
    /**
     * Gson leaves this null rather than empty when the data key is absent, so check before
     * iterating.
     */
    @SerializedName(value = "data") private List<UserSystemMsgVo> msgVos;
    @SerializedName(value = "desc") private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<UserSystemMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<UserSystemMsgVo> msgVos) {
        this.msgVos = msgVos;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
