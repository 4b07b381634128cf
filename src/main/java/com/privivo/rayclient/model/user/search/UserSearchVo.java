/*
 * Gson-mapped response wrapper holding a status string, a desc message and a list of
 * UserSearchMsgVo.
 */
package com.privivo.rayclient.model.user.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserSearchVo implements Serializable {
    /**
     * The field named result is read from the JSON key code, while the key result holds the array,
     * so getResult returns the code value.
     */
    @SerializedName(value = "code") private String result;
    @SerializedName(value = "result") private List<UserSearchMsgVo> msgVos;
    @SerializedName(value = "desc") private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<UserSearchMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<UserSearchMsgVo> msgVos) {
        this.msgVos = msgVos;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
